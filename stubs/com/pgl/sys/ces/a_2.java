// Stand-in for the security SDK's entry point: not the SDK; the server here sends plain text.
package com.pgl.sys.ces;

import android.content.Context;

import java.nio.charset.StandardCharsets;

public class a_2 {

    // Opens a server answer: the bytes read as text, as nothing here encrypts them.
    public static Object meta(int code, Context context, Object data) {
        return data instanceof byte[] ? new String((byte[]) data, StandardCharsets.UTF_8) : null;
    }
}
