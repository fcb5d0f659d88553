// Stand-in for the Hyphenate IM SDK's EMNoActiveCallException: a call operation with no call going on.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(803, message);
    }
}
