/*
 * Intercepts finger lifts over a URLSpan and publishes the span's url on links instead of letting
 * the platform open it. Every other touch falls through to LinkMovementMethod. handleLink is a
 * separate helper: it logs a tapped recommendation and reports whether its url is internal.
 */
package app.text

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.network.DomainChecker
import app.tracking.TaboolaUrlEvent
import logging.Logger
import subject.EventSubject
import subject.createEventSubject

/**
 * Hands the url of a tapped link to [links] instead of opening it, so the screen decides where it
 * goes (an article of the app, or outside).
 */
class LocalLinkMovementMethod : LinkMovementMethod() {

    val links: EventSubject<String> = createEventSubject()

    /**
     * Only ACTION_UP is checked, so a tap is acted on when the finger lifts.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            // Turns the touch point into text coordinates. Padding is taken off and scroll added
            // back, so in scrolled text the right line is found.
            val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
            val offset = layout.getOffsetForHorizontal(line, event.x - widget.totalPaddingLeft + widget.scrollX)
            // Where link spans overlap, only the first span returned is used.
            val link = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
            if (link != null) {
                links.onNext(link.url)
                // Returning without calling super keeps the framework from also opening the url.
                return true
            }
        }
        // Downs, moves and lifts off any link keep the normal selection and scrolling.
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /**
         * Records a tapped recommendation; answers whether it leads to the app's own site.
         */
        fun handleLink(domainChecker: DomainChecker, event: TaboolaUrlEvent, url: String): Boolean {
            // Only logs; what to do with the link is left to the caller, based on the answer.
            val internal = domainChecker.isInternal(url)
            Logger.i("Taboola link %s (internal: %s) for user %s", url, internal, event.userId)
            return internal
        }
    }
}
