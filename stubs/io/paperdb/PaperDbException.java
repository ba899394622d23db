/* Stand-in for io.paperdb.PaperDbException (paperdb is not served here). */
package io.paperdb;

public class PaperDbException extends RuntimeException {

    public PaperDbException(String message) {
        super(message);
    }

    public PaperDbException(String message, Throwable cause) {
        super(message, cause);
    }
}
