/*
 * Wraps the platform BLE advertiser. Callers register a start callback and a stop callback and
 * queue any GATT services. startAdvertise then sends the payload as manufacturer-specific data
 * under the configured manufacturer id. An advertising flag is set right after the platform start
 * call and cleared by stopAdvertise, so further starts are no-ops until a stop. For a connectable
 * advertisement with queued services, a GATT server is opened to serve them before advertising
 * begins.
 */
package com.evrabex.wiseconnect.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.ParcelUuid;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.ArrayList;
import java.util.List;

public class WiSeMeshBluetoothAdvertisementUtility
{
	static String TAG = "WiSe SDK : "+WiSeMeshBluetoothAdvertisementUtility.class.getSimpleName();

	Context mContext;
	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothLeAdvertiser bluetoothLeAdvertiser;

	private List<ParcelUuid> serviceUuids;

	final private static int REQUEST_ENABLE_BT = 1;



	private AdvertiseCallback advertiseCallback ;


	/**
	 * Used by stopAdvertise. Android stops only the advertisement started with the same callback
	 * instance, so this must be the callback that started it.
	 */
	private AdvertiseCallback advertiseStopCallback ;


	private BluetoothGattServer gattServer;
	private BluetoothGattServerCallback gattServerCallback ;
	/**
	 * Services queued by addService. They are added to the GATT server on a connectable start and
	 * emptied when advertising stops.
	 */
	private ArrayList<BluetoothGattService> advertisingServices;

	/**
	 * Set as soon as startAdvertising is called, not when the platform reports success. A start
	 * that later fails still leaves it true until stopAdvertise clears it.
	 */
	private boolean advertising = false;

	public WiSeMeshBluetoothAdvertisementUtility(Context context)
	{
		mContext = context;

		bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();

		// The LE advertiser and both service lists are obtained only on API 21 or later; on older
		// versions they stay null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();

			advertisingServices = new ArrayList<>();
			serviceUuids = new ArrayList<>();
		}
	}



	private static AdvertiseData createAdvData(byte[] bytes)
	{
		return createAdvData(bytes, WiSeConnect.getAdvertisingManufactureId());
	}

	/**
	 * The advertisement holds only the manufacturer entry, with name and TX power left out, and
	 * any exception yields null. The log shows the low 16 bits in hex, e.g. an id of 0x1234 prints
	 * 1234.
	 */
	private static AdvertiseData createAdvData(byte[] bytes, int manufactureId)
	{
		try
		{
			AdvertiseData.Builder advBuilder = new AdvertiseData.Builder();

			Logger.i(TAG, "START ADVERTISE...3/createAdvData/:"+bytes.length);

			advBuilder.setIncludeTxPowerLevel(false);
			advBuilder.setIncludeDeviceName(false);

			Logger.d(TAG, "Manufacture ID : "+String.format("%04X", (0xFFFF & manufactureId)));
			advBuilder.addManufacturerData(manufactureId, bytes);

			return advBuilder.build();
		}
		catch (Exception e)
		{
		}

		return null;
	}

	/**
	 * The cast needs mContext to be an Activity. Otherwise the exception is swallowed and no
	 * enable dialog is shown.
	 */
	private void enableBluetooth()
	{
		try
		{
			if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled())
			{
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);

				((Activity)mContext).startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * When the adapter is off, this also launches the system enable request and still returns
	 * false. A missing adapter or any exception also gives false.
	 */
	public boolean isBluetoothEnabled()
	{
		try
		{
			if(bluetoothAdapter == null)
			{
				return false;
			}

			else if (!bluetoothAdapter.isEnabled())
			{
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				mContext.startActivity(enableBtIntent);
				return false;
			}

			else
			{
				return true;
			}
		}
		catch (Exception e)
		{
		}

		return false;
	}

	public boolean getAdvertising()
	{
		return this.advertising;
	}


	public void setAdvertiseCallback(AdvertiseCallback advCallback)
	{
		advertiseCallback = advCallback;
	}


	public void setStopAdvertiseCallback(AdvertiseCallback stopAdvCallback)
	{
		advertiseStopCallback =stopAdvCallback;
	}


	public void setGattServerCallback(BluetoothGattServerCallback gattCallback)
	{
		gattServerCallback = gattCallback;
	}





	public void startAdvertise(byte[] data)
	{
		startAdvertise(data, WiSeConnect.getAdvertisingManufactureId());
	}

	/**
	 * Returns at once while the advertising flag is set, so a new payload goes out only after
	 * stopAdvertise has cleared it.
	 */
	protected void startAdvertise(byte[] data, int manufactureId)
	{
		try
		{
			if (getAdvertising())
			{
				return;
			}

			enableBluetooth();

			AdvertiseData.Builder advBuilder = new AdvertiseData.Builder();
			AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();

			advBuilder.setIncludeTxPowerLevel(false);

			settingsBuilder.setAdvertiseMode(WiSeConnect.getBleConfigurations().getAdvertisementMode());
			settingsBuilder.setTxPowerLevel(WiSeConnect.getBleConfigurations().getTxPowerLevel());
			settingsBuilder.setConnectable(WiSeConnect.getBleConfigurations().isEnableConnectibleAdvertisement());
			// A timeout of 0 means the platform never ends the advertisement by itself; only
			// stopAdvertise does.
			settingsBuilder.setTimeout(0);

			AdvertiseData advData = createAdvData(data, manufactureId);

			// getBluetoothLeAdvertiser returns null while Bluetooth is off, so it is fetched again
			// here.
			if (bluetoothLeAdvertiser == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				bluetoothLeAdvertiser = bluetoothAdapter.getBluetoothLeAdvertiser();
			}

			// A connectable advertisement serves the added services from a GATT server.
			if (WiSeConnect.getBleConfigurations().isEnableConnectibleAdvertisement() && !advertisingServices.isEmpty())
			{
				startGattServer();
			}

			bluetoothLeAdvertiser.startAdvertising(settingsBuilder.build(), advData, advertiseCallback);
 			advertising = true;

			Logger.i(TAG, "START ADVERTISE.......:"+advertising);
		}
		catch (Exception e)
		{
			Logger.e( TAG,"START ADVERTISE...:"+e);
		}
	}

	/**
	 * Does nothing unless a stop callback has been set. When not advertising, it still asks the
	 * platform to stop and returns with the services kept. Otherwise it stops, empties the queued
	 * services and clears the flag.
	 */
	public void stopAdvertise()
	{

		try
		{
			if ((!getAdvertising()) && advertiseStopCallback != null)
			{
				bluetoothLeAdvertiser.stopAdvertising(advertiseStopCallback);
				return;
			}

			if (advertiseStopCallback != null)
			{
				bluetoothLeAdvertiser.stopAdvertising(advertiseStopCallback);

				advertisingServices.clear();
				advertising = false;

				Logger.e(TAG,"ADVERTISEMENT  STOPPED || "
						 +"ADVERTISEMENT  STOPPED || "
						 +"ADVERTISEMENT  STOPPED @:"
						 +System.currentTimeMillis());
			}
		}
		catch (Exception e)
		{
			Logger.e( TAG,"ADVERTISEMENT STOP ERROR ||"+e.toString());
		}
	}

	public BluetoothGattServer getGattServer()
	{
		return gattServer;
	}


	/**
	 * Opens a new GATT server with the stored callback and adds each queued service in order;
	 * failures are swallowed.
	 */
	private void startGattServer()
	{
		try
		{
			gattServer = bluetoothManager.openGattServer(mContext, gattServerCallback);

			for (int i = 0; i < advertisingServices.size(); i++)
			{
				gattServer.addService(advertisingServices.get(i));
			}
		}
		catch (Exception e)
		{
		}
	}

    /**
     * Queues a service for the next connectable start. Before API 21 the lists are null and the
     * exception is swallowed.
     */
    public void addService(BluetoothGattService service)
	{
		try
		{
			advertisingServices.add(service);
			serviceUuids.add(new ParcelUuid(service.getUuid()));
		}
		catch (Exception e)
		{
		}
	}

    public void cleanUp()
	{
	}
}
