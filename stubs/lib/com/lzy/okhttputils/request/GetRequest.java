package com.lzy.okhttputils.request;

/**
 * Stand-in for okhttputils' GET request.
 */
public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }
}
