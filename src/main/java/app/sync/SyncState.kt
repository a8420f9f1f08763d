/*
 * The sync states IDLE, SYNCING and FAILED.
 */
package app.sync

enum class SyncState { IDLE, SYNCING, FAILED }
