// Stands in for OkGo 3.x's Response (not served here): the converted body, null on a failure.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
