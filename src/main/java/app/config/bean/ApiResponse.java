package app.config.bean;

/**
 * Base of every server answer: code and msg; subclasses add data. Code 200 means success.
 */
public class ApiResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only code 200 counts. Any other code is a failure, including 0 when the answer lacks the
     * field.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    @Override
    public String toString() {
        return "ApiResponse(code=" + code + ", msg=" + msg + ")";
    }
}
