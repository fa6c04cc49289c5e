/*
 * Outcome codes for one request, from success to connection or parse failure.
 */
package app.comm;

enum ResponseCode {
	RESP_OK,
	RESP_ERR,
    CONN_ERR,
    PARSE_ERR,
    READY_OK,
}
