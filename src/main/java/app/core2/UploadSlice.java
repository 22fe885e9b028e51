/*
 * Describes one slice of an upload and converts it to and from JSON. A slice has an offset, size
 * and index within the whole upload, an optional context string, and a list of UploadBlock
 * entries. The first constructor cuts the slice into fresh blocks. The second constructor and
 * fromJson rebuild a slice from stored state, where blocks keep their completion and progress.
 */
package app.core2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadSlice {
    /**
     * Holds UploadBlock objects whose offsets are relative to the slice start, not to the whole
     * upload.
     */
    public final ArrayList blocks;
    public String context;
    public final int index;
    public final long offset;
    public final long size;

    /** Splits the slice into blocks of at most {@code blockSize} bytes. */
    public UploadSlice(long offset, long size, long blockSize, int index) {
        this.offset = offset;
        this.size = size;
        this.index = index;
        ArrayList arrayList = new ArrayList();
        long position = 0;
        int blockNumber = 0;
        // Example: size 10 with blockSize 4 gives blocks (0,4), (4,4) and (8,2), numbered 0 to 2,
        // each with this slice's index. Size 0 gives an empty list.
        while (position < size) {
            long min = Math.min(size - position, blockSize);
            arrayList.add(new UploadBlock(position, min, blockNumber, index));
            position += min;
            blockNumber++;
        }
        this.blocks = arrayList;
    }

    public UploadSlice(long offset, long size, int index, ArrayList blocks) {
        this.offset = offset;
        this.size = size;
        this.index = index;
        this.blocks = blocks;
    }

    public static UploadSlice fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        long offset = 0;
        long size = 0;
        int index = 0;
        String context = null;
        ArrayList arrayList = new ArrayList();
        try {
            offset = json.getLong("offset");
            size = json.getLong("size");
            index = json.getInt("index");
            context = json.getString("context");
            JSONArray jsonArray = json.getJSONArray("uploadDataList");
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws on an element that is not an object, which ends the loop;
                // blocks parsed before it are kept.
                UploadBlock block = UploadBlock.fromJson(jsonArray.getJSONObject(i));
                if (block != null) {
                    arrayList.add(block);
                }
            }
        } catch (JSONException e) {
            // Values read before the failing field are kept.
        }
        UploadSlice uploadSlice = new UploadSlice(offset, size, index, arrayList);
        // An empty context is left null, and toJson writes null as an empty string, so a round
        // trip keeps context null.
        if (context != null && context.length() > 0) {
            uploadSlice.context = context;
        }
        return uploadSlice;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("offset", this.offset);
            json.put("size", this.size);
            json.put("index", this.index);
            String str = this.context;
            if (str == null) {
                str = "";
            }
            json.put("context", str);
        } catch (JSONException e) {
            // If a scalar field cannot be written, the object is returned without its block list.
            return json;
        }
        ArrayList arrayList = this.blocks;
        if (arrayList != null) {
            try {
                // uploadDataList is left out when there are no blocks; fromJson then fails on the
                // missing array and rebuilds an empty list.
                if (arrayList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        jsonArray.put(UploadBlock.toJson((UploadBlock) it.next()));
                    }
                    json.put("uploadDataList", jsonArray);
                }
            } catch (JSONException e) {
            }
        }
        return json;
    }
}
