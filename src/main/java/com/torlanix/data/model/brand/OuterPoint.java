package com.torlanix.data.model.brand;

/**
 * The member's points at the brand's own (outer) point system, read from the URL the brand
 * identity names: ReturnCode API0001 with Data, API0002 when the member has none. Not a
 * {@link com.torlanix.data.model.apiresponse.ReturnCode}: that one's Data is a string, and Gson
 * refuses a class with two fields named Data.
 */
public class OuterPoint {
    public String ReturnCode;
    public String Message;
    public PointData Data;

    public static class PointData {
        public long Point;
    }
}
