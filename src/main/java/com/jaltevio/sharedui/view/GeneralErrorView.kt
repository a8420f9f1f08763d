/*
 * A vertical stack of spinner, message and retry button whose visibility follows one int set
 * through setErrorType. The stored type answers isLoading, and the retry button calls whichever
 * listener was set last.
 */
package com.jaltevio.sharedui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.jaltevio.R

/**
 * A screen's loading and error state. Types: -1 hidden, 0 loading, 1 offline, 2 server error;
 * the error types offer a retry that calls the RefreshListener.
 */
class GeneralErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface RefreshListener {
        fun onRefresh()
    }

    private var errorType = -1
    private var listener: RefreshListener? = null
    private val progress = ProgressBar(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val retry = Button(context).apply {
        setText(R.string.general_error_retry)
        // With no listener set, a tap does nothing.
        setOnClickListener { listener?.onRefresh() }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen.viewMarginLarge)
        setPadding(padding, padding, padding, padding)
        addView(progress)
        addView(message)
        addView(retry)
        // Runs after the children are added, so the view starts hidden.
        setErrorType(-1)
    }

    fun setOnRefreshListener(listener: RefreshListener) {
        this.listener = listener
    }

    fun setErrorType(type: Int) {
        errorType = type
        visibility = if (type == -1) View.GONE else View.VISIBLE
        progress.visibility = if (type == 0) View.VISIBLE else View.GONE
        message.visibility = if (type > 0) View.VISIBLE else View.GONE
        // The button follows the message, so retry appears only with an error.
        retry.visibility = message.visibility
        // The text is set for every type; anything but 1, for example 2 or 3, gets the server
        // text.
        message.setText(if (type == 1) R.string.general_error_offline else R.string.general_error_server)
    }

    /**
     * True only while the last type set is 0.
     */
    fun isLoading(): Boolean = errorType == 0
}
