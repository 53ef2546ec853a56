/*
 * Runs a background loop that polls the user's setting info and broadcasts it. Five seconds after
 * the first start, and then every 30 seconds, it checks CenterFragment.info. If that is set, it
 * GETs user/getSettingInfo with the session id and parses the reply as a CenterFragmentBean. It
 * passes each bean it gets to SettingInfoBroadcastManager. onDestroy sets isStop, and an interrupt
 * also ends the loop.
 */
package com.work.beauty.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.work.beauty.activity.mainfragment.CenterFragment;
import com.work.beauty.base.ServiceAPIInter;
import com.work.beauty.bean.CenterFragmentBean;
import com.work.beauty.broadcast.SettingInfoBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取设置信息的服务，每30秒取获取一次数据
 * @ClassName SettingInfoService
 */
public class SettingInfoService extends Service
{
	private static final String SETTING_ACTION = "com.work.beauty.service.SettingInfo";
	private ServiceAPIInter apiInter;
	private CenterFragmentBean bean;

	/**
	 * Written by onDestroy and read by the loop thread once per cycle.
	 */
	private boolean isStop = false;
	/**
	 * An AsyncTask instance can be executed only once, so this flag keeps repeated start commands
	 * from running the task again.
	 */
	private boolean bStarted = false;
	private AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>()
	{

		@Override
		protected Void doInBackground(Void... arg0)
		{
			try
			{
				Thread.sleep(5000);
			} catch (InterruptedException e1)
			{
				e1.printStackTrace();
				return null;
			}
			// isStop is checked only between sleeps, so after onDestroy the loop can stay asleep
			// for up to 30 seconds before it exits.
			while (!isStop)
			{
				if (CenterFragment.info != null)
				{
					Map<String, String> map = new HashMap<String, String>();
					map.put("sessionid", CenterFragment.info.getSessionid());
					String result = apiInter.APIArrayList(map, "user/getSettingInfo", ServiceAPIInter.HTTP_TYPE.GET);
					Object obj = apiInter.ParserOnlyData(result, CenterFragmentBean.class);
					// Any parse result that is not a CenterFragmentBean is skipped, and the
					// previous bean is kept.
					if (obj instanceof CenterFragmentBean)
					{
						bean = (CenterFragmentBean) obj;
						if (bean != null)
						{
							SettingInfoBroadcastManager.sendData(SettingInfoService.this, bean);
						}
					}
				}
				try
				{
					Thread.sleep(30000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
					break;
				}
			}
			return null;
		}
	};

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A fresh ServiceAPIInter is made on every start command, while the loop keeps running.
		apiInter = new ServiceAPIInter(this);
		if (!bStarted)
		{
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			bStarted = true;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public static void startService(Context context)
	{
		// The package restricts the action intent to this app's own service.
		final Intent intent = new Intent(SETTING_ACTION).setPackage(context.getPackageName());
		context.startService(intent);
	}

	public static void stopService(Context context)
	{
		final Intent intent = new Intent(SETTING_ACTION).setPackage(context.getPackageName());
		context.stopService(intent);
	}

	@Override
	public void onDestroy()
	{
		isStop = true;
		super.onDestroy();
	}
}
