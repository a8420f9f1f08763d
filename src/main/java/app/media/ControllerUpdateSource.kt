/*
 * Sealed set of controller update sources, with Idle as one case.
 */
package app.media

internal sealed class ControllerUpdateSource {
  class Idle : ControllerUpdateSource()
}
