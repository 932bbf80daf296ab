/*
 * A T5 tube variant with no extra state: it adds only a network-info check before delegating
 * operations, and its parcel form is exactly the parent's.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiseMeshFan extends WiSeMeshT5Tube implements Parcelable {

	String TAG = "WiSe SDK: WiseMeshFan";

	public WiseMeshFan() {
	}

	/**
	 * Reads nothing beyond the parent's fields, matching writeToParcel, which writes only through
	 * super.
	 */
	protected WiseMeshFan(Parcel in) {
		super(in);
	}

	public static final Creator<WiseMeshFan> CREATOR = new Creator<WiseMeshFan>() {
		@Override
		public WiseMeshFan createFromParcel(Parcel in) {
			return new WiseMeshFan(in);
		}

		@Override
		public WiseMeshFan[] newArray(int size) {
			return new WiseMeshFan[size];
		}
	};

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			WiSeOperationListener operationListener) {
		setContext(context);
		// Defaults isWithAck to false; the context is set here and again in the overload it calls.
		return doOperation(context, operation, false, operationListener);
	}

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			boolean isWithAck, WiSeOperationListener operationListener) {
		// With no network info the listener is never called and the returned status carries
		// ErrorHandler.SDK_NOT_INITIALIZED, so callers must check the return value.
		if (getNetworkInfo() != null) {
			setContext(context);
			Logger.i(TAG, "Operation called on parent class WiSe Mesh Fan... >"
					+ operation);
			return super.doOperation(context, operation, isWithAck,
					operationListener);
		} else {
			WiSeMeshStatus mWiSeMeshStatus = new WiSeMeshStatus();
			mWiSeMeshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
			mWiSeMeshStatus
					.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
			return mWiSeMeshStatus;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
