/*
 * Result codes that pair a numeric status with a message; some messages hold a %s slot that
 * getMsg(String) fills.
 */
package app.errors;

public enum ResultCode {
    SUCCESS(0, "Success"),
    CERTIFICATE_POST_SERVER_FAILED(1001, "Certificate server connection exception (http status code: {%s})"),
    CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION(1002, "Certificate local connection exception (exception message: {%s})"),
    CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT(1003, "Certificate data error"),
    POST_SERVER_FAILED(1004, "Connection exception (http status code: {%s})"),
    POST_SERVER_LOCAL_EXCEPTION(1005, "Local connection exception (exception message: {%s})"),
    SERVER_GET_WRONG_CONTENT(1006, "Response data error"),
    UNKNOWN_ERROR(915, "Unknown error"),
    ;

    private String msg;
    private Integer status;

    ResultCode(Integer status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * Fills %s with the argument: POST_SERVER_FAILED.getMsg("500") gives "Connection exception
     * (http status code: {500})", and a message without %s comes back unchanged.
     */
    public String getMsg(String format) {
        return String.format(this.msg, format);
    }
}
