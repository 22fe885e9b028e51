/*
 * Describes one block of an upload slice and converts it to and from JSON. A block has an offset
 * and size within its slice, its own index, the slice's index, and completion and progress state.
 * toJson writes six fields but not data or isPaused, so a block rebuilt by fromJson has null data
 * and isPaused false.
 */
package app.core2;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadBlock {
    public byte[] data;
    public final long offset;
    public final long size;
    public boolean isCompleted = false;
    public boolean isPaused = false;
    public final int index;
    public final int blockIndex;
    public double progress = 0.0d;

    public UploadBlock(long offset, long size, int index, int blockIndex) {
        this.offset = offset;
        this.size = size;
        this.index = index;
        this.blockIndex = blockIndex;
    }

    public static JSONObject toJson(UploadBlock uploadBlock) {
        // getClass is called only to throw NullPointerException for a null block before any JSON
        // is built.
        uploadBlock.getClass();
        JSONObject json = new JSONObject();
        try {
            json.put("offset", uploadBlock.offset);
            json.put("size", uploadBlock.size);
            json.put("index", uploadBlock.index);
            json.put("blockIndex", uploadBlock.blockIndex);
            json.put("isCompleted", uploadBlock.isCompleted);
            json.put("progress", uploadBlock.progress);
        } catch (JSONException e) {
            // A failed put, for example a NaN progress that org.json will not store, is printed
            // and the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }

    /** Values read before a missing or invalid field are kept; the rest fall back to defaults. */
    public static UploadBlock fromJson(JSONObject json) {
        long offset;
        int index;
        int blockIndex;
        long size;
        boolean completed = false;
        double progress;
        if (json == null) {
            return null;
        }
        // Each nested try reads the next field. A failure zeroes that field and all later ones.
        // Example: {"offset":5,"size":9} with no index gives offset 5 and size 9, with index,
        // blockIndex and progress 0.
        try {
            offset = json.getLong("offset");
            try {
                size = json.getLong("size");
                try {
                    index = json.getInt("index");
                    try {
                        blockIndex = json.getInt("blockIndex");
                        try {
                            // If isCompleted is read but progress is missing, completed keeps the
                            // value read and progress becomes 0. If isCompleted is missing,
                            // completed stays false.
                            completed = json.getBoolean("isCompleted");
                            progress = json.getDouble("progress");
                        } catch (JSONException e) {
                            progress = 0.0d;
                        }
                    } catch (JSONException e) {
                        blockIndex = 0;
                        progress = 0.0d;
                    }
                } catch (JSONException e) {
                    index = 0;
                    blockIndex = 0;
                    progress = 0.0d;
                }
            } catch (JSONException e) {
                index = 0;
                blockIndex = 0;
                size = 0;
                progress = 0.0d;
            }
        } catch (JSONException e) {
            offset = 0;
            index = 0;
            blockIndex = 0;
            size = 0;
            progress = 0.0d;
        }
        UploadBlock uploadBlock = new UploadBlock(offset, size, index, blockIndex);
        uploadBlock.isCompleted = completed;
        uploadBlock.progress = progress;
        return uploadBlock;
    }
}
