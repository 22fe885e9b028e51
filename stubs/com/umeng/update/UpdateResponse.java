// Stand-in for the legacy Umeng update SDK (com.umeng.update, discontinued jar; no Maven coordinate):
// an update offer; the stand-in never has one.
package com.umeng.update;

public class UpdateResponse {
}
