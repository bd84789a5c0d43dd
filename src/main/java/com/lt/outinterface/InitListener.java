/*
 * Callback through which LtsSdkInterface.init reports the result of initialization.
 */
package com.lt.outinterface;

public interface InitListener {
    void complete(int errorcode, String msg) ;
 
    void fail(int errorcode, String msg) ;
}
