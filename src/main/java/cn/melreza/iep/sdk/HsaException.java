package cn.melreza.iep.sdk;

/**
 * A failed gateway call: the gateway's answer code (or -1 for a reply that fails the checks,
 * -2 for a request that could not be made) with its message.
 */
public class HsaException extends Exception {

    private final Integer code;

    public HsaException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
