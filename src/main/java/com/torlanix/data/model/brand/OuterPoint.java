package com.torlanix.data.model.brand;

import com.torlanix.data.model.apiresponse.ReturnCode;

/**
 * The member's points at the brand's own (outer) point system, read from the URL the brand
 * identity names: ReturnCode API0001 with Data, API0002 when the member has none.
 */
public class OuterPoint extends ReturnCode {
    public PointData Data;

    public static class PointData {
        public long Point;
    }
}
