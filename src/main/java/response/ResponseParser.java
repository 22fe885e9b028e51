package response;

/**
 * Progress callback of one upload request: bytes written so far out of the total to write.
 */
public interface ResponseParser {
    void update(long written, long total);
}
