// Stand-in for the QQ Connect SDK's listener type (QQ is an outside program).
package com.tencent.tauth;

/** Where the QQ app's answer to a request would go; the stand-in gets no answer, so it calls none. */
public interface b {
}
