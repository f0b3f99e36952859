// Stand-in for the platform game SDK's callback type: it receives the result of one SDK request.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
