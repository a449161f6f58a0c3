/*
 * Outcome of a ZwHttpUtils request, delivered on the main thread; overriding failure handling is
 * optional.
 */
package com.fenledor.mobile.net;

public interface ZwHttpCallback<T> {
	void onSuccess(T data);

	default void onFailed(String msg) {}
}
