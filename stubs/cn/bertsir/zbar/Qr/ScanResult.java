/*
 * Stand-in for zBarLibary's ScanResult (cn.bertsir.zbar.Qr), which no registry serves: the text of a
 * decoded code.
 */
package cn.bertsir.zbar.Qr;

public class ScanResult {

    private final String content;

    public ScanResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
