/*
 * Lifecycle states of a session: initial, normal, error and ended.
 */
package app.comm;

enum SessionState {
   INIT, NORMAL, ERROR, END,
}
