/*
 * Stand-in for the relocated ZXing (cn.com.google.zxing) that no registry serves: a decoded result,
 * handed on from zxing core's com.google.zxing.Result.
 */
package cn.com.google.zxing;

public final class Result {

    private final com.google.zxing.Result result;

    public Result(com.google.zxing.Result result) {
        this.result = result;
    }

    public String getText() {
        return result.getText();
    }
}
