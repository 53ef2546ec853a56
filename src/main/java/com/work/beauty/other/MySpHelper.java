/*
 * Wraps SharedPreferences with two styles of access. An instance binds one preferences file
 * (default "data", private mode) and one reused Editor. setData writes map values as given, and
 * setDataWithAESCode passes each value through des.authcode with the DESkey field;
 * getDataWithDESCode reads values back with the other mode. Instances also store objects as Base64
 * of Java serialization and read simple typed values. The static methods ignore the instance file
 * and use the "userinfo" file.
 */
package com.work.beauty.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Map;
import java.util.Set;

/** 操作内置封装过的sharedPreference的辅助类  
 * 1、setData(map)添加数据
 * 2、getData(key)获取数据
 * 3、delete(key)删除数据
 * 4、deleteAll()删除所有
 */
public class MySpHelper {
	private String DESkey="YOUR_DES_KEY";

	private SharedPreferences sp;
	/**
	 * Created once per instance and shared by every write method; each write commits, so changes
	 * reach storage before the method returns.
	 */
	private SharedPreferences.Editor editor;
	private String name="data";
	private int mode=Context.MODE_PRIVATE;
	private Context context;
	private DES des;
	public MySpHelper(Context context) {
		this.context=context;
		sp=context.getSharedPreferences(name, mode);
		editor=sp.edit();
		des=new DES();
	}
	public MySpHelper(Context context,String name,int mode) {
		this.context=context;
		this.name=name;
		this.mode=mode;
		sp=context.getSharedPreferences(name, mode);
		editor=sp.edit();
		des=new DES();
	}
	/**
	 * 不加解密
	 */
	public void setData(Map<String,String> data){
		Set<String> keyset=data.keySet();
		for(String key:keyset){
			// Values are stored unchanged; a null value stores null for that key.
			editor.putString(key, data.get(key));
		}
		editor.commit();
	}

	public void setDataWithAESCode(Map<String,String> data){
		Set<String> keyset=data.keySet();
		for(String key:keyset){
			if(data.get(key)==null){
				editor.putString(key, null);
			}else {
				// Non-null values pass through authcode with mode "DECODE" before storing, while
				// getDataWithDESCode reads with "ENCODE". Values written here must be read with
				// that method, not getData.
				String afterdes=des.authcode(data.get(key), "DECODE", DESkey);
				editor.putString(key, afterdes);
			}
		}
		editor.commit();
	}

	
	/**删除所有存储的数据*/
	public void deleteAll() throws Exception{
		// Clears every key in this instance's file only, not the "userinfo" file used by the
		// static methods.
		editor.clear();
		editor.commit();
	}
	/**
	 * 根据key删除某条内容
	 */
	public void delete(String key) {
		editor.remove(key);
		editor.commit();
	}
	/**
	 * 默认存储方式
	 */
	public String getData(String key) {
		if(sp!=null){
			// A missing key gives "" rather than null.
			return sp.getString(key, "");
		}
		return "";
	}
	/**
	 * 有加密功能的获取数据
	 */
	public String getDataWithDESCode(String key) {
		try {
			if(sp!=null&&(key!=null||!"".equals(key))){
				// Returns null when the stored value is missing or empty, the authcode result on
				// success, and "" when authcode throws.
				String data=sp.getString(key, "");
				if(data!=null&&!"".equals(data)){
					try {
						return des.authcode(data, "ENCODE", DESkey);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					return null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return"";
		}
		return "";
	}

	public SharedPreferences.Editor getEditor(){
		return editor;
	}
	public static void saveStringData(Context context,String key,String value) {
		SharedPreferences sp = context.getSharedPreferences(
				"userinfo", 0);
		SharedPreferences.Editor et = sp.edit(); 
		et.putString(key, value);
		et.commit();
	}
	public static void saveBooleanData(Context context,String key,boolean value) {
		SharedPreferences sp = context.getSharedPreferences(
				"userinfo", 0);
		SharedPreferences.Editor et = sp.edit(); 
		et.putBoolean(key, value);
		et.commit();
	}
	public static void saveIntData(Context context,String key,int value) {
		SharedPreferences sp = context.getSharedPreferences(
				"userinfo", 0);
		SharedPreferences.Editor et = sp.edit(); 
		et.putInt(key, value);
		et.commit();
	}
	/**
	 * 获取String 型的值
	 */
	public static String getStringData(Context context, String key,String DefaultStringValue) {
		SharedPreferences sp = context.getSharedPreferences("userinfo", 0);
		String saveValue = sp.getString(key, "");
		return saveValue;
	}
	
	/**
	 * 获取Boolean型的值
	 */
	public static Boolean getBooleanData(Context context,String key){
		SharedPreferences sp = context.getSharedPreferences("userinfo", 0);
		// A missing key gives false.
		Boolean saveValue = sp.getBoolean(key, false);
		return saveValue;
	}
	/**
	 * 获取Int型的值
	 * @param DefaultIntValue 默认值
	 */
	public static int getIntData(Context context,String key,int DefaultIntValue){
		SharedPreferences sp = context.getSharedPreferences("userinfo", 0);
		int saveValue = sp.getInt(key, DefaultIntValue);
		return saveValue;
	}
	 /**
     * 获取保存的数据
     * @return 注意：如果T是复杂类型，在这里是解析不出来的
     */
    public <T> T getValue(String key, Class<T> classT) {
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        }
        // Uses this instance's file name but always private mode, whatever mode the constructor
        // got.
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return getValue(key, classT, sharedPreferences);

    }
    /**
     * 存储对象
     * @param key 关键字
     * @param object 需要存储的对象
     */
    public void setObject(String key,Object object)
    {
    	// The object must be Serializable; otherwise writeObject throws NotSerializableException,
    	// which is caught and printed, and the key is left unchanged.
    	SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    	//创建字节输出流
    	ByteArrayOutputStream baos=new ByteArrayOutputStream();
    	//创建对象输出流，并封装字节流
    	ObjectOutputStream oos=null;
    	try {
    		oos=new ObjectOutputStream(baos);
    		//将对象放入输出流中
    		oos.writeObject(object);
    		//转换为Base64字符串
    		String objectVal=new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

    		//写入SharedPreferences
    		SharedPreferences.Editor sEditor=sp.edit();
    		sEditor.putString(key, objectVal);
    		sEditor.commit();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}finally {
    		try {
    			if(baos!=null){
    				baos.close();
    			}
    			if(oos!=null){
    				oos.close();
    			}
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
    }
    
    /**
     * 获取对象
     * @param key 关键字
     */
    public <T> T getObject(String key,Class<T> object)
    {
    	T t = null;
    	SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    	// A missing key gives null, and so does a stream or class error after its stack trace. The
    	// cast to T is unchecked, so a stored object of another type fails with ClassCastException
    	// at the caller.
    	if(sp.contains(key)){
    		String objectVal=sp.getString(key, null);
    		byte[] buffer=Base64.decode(objectVal, Base64.DEFAULT);
    		//一个字节数组创建ByteArrayInputStream
    		ByteArrayInputStream bais=new ByteArrayInputStream(buffer);
    		ObjectInputStream ois=null;
    		try {
    			ois=new ObjectInputStream(bais);
    			//强制转换类型
    			t=(T) ois.readObject();
    		}
    		catch (StreamCorruptedException e) {
    			e.printStackTrace();
    		} catch (IOException e) {
    			e.printStackTrace();
    		} catch (ClassNotFoundException e) {
    			e.printStackTrace();
    		}finally {
    			try {
    				if(bais!=null){
    					bais.close();
    				}
    				if(ois!=null){
    					ois.close();
    				}
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	return t;
    }
    private <T> T getValue(String key, Class<T> classT, SharedPreferences sharedPreferences) {
        try {
            // The type is tested by its class. Any other type is only tried with newInstance,
            // which either ends in InstantiationException or falls through to return null.
            if (classT == Integer.class)
            {
                // Missing keys give the defaults 0, "", false, 0L and 0f for these five classes. A
                // key holding a different stored type makes the getter throw ClassCastException,
                // which is not caught here.
                return (T) Integer.valueOf(sharedPreferences.getInt(key, 0));
            } else if (classT == String.class)
            {
                return (T) sharedPreferences.getString(key, "");
            } else if (classT == Boolean.class)
            {
                return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, false));
            } else if (classT == Long.class)
            {
                return (T) Long.valueOf(sharedPreferences.getLong(key, 0));
            } else if (classT == Float.class)
            {
                return (T) Float.valueOf(sharedPreferences.getFloat(key, 0));
            } else
            {
                classT.newInstance();
            }
        } catch (InstantiationException e)
        {
            e.printStackTrace();
            Log.e("system","类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
            Log.e("system","类型输入错误或者复杂类型无法解析["+e.getMessage()+"]");
        }
        // Reached for any class outside the five handled ones, so this message is logged even when
        // the key exists.
        Log.e("system", "无法找到" + key + "对应的值");
        return null;
    }
}
