/*
 * Keeps saved places in one SharedPreferences file, each stored under its id as a JSON string of
 * id, name, address and both coordinate strings. add writes or overwrites by id, del and removeAll
 * drop keys, and list parses every stored value back into MyLocationInfo objects. All writes go
 * through the one editor made in the constructor, and each is followed by a synchronous commit.
 */
package com.alvovel.smalltool.bean;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMyLocationInfo{
	private SharedPreferences sp = null;
	private SharedPreferences.Editor editor;
	
	public JsonMyLocationInfo(SharedPreferences sp)
	{
		this.sp = sp;
		this.editor = this.sp.edit();
		editor.commit();
	}
	
	public void add(MyLocationInfo info)
	{
		try
		{
			JSONObject obj = new JSONObject();
			obj.put("id", info.getId());
			obj.put("name", info.getName());
			obj.put("addr", info.getAddr());
			obj.put("latitudeE16", info.getLatitudeE16());
			obj.put("lontitudeE16", info.getLontitudeE16());
			// city is not written, so entries read back by list have a null city.
			editor.putString(info.getId(), obj.toString());
			editor.commit();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public void del(String id)
	{
		editor.remove(id);
		editor.commit();
	}
	
	public List list()
	{
		
		List list = new ArrayList();
		
		{
			Map<String, ?> map = sp.getAll();
			
			Set<String> keys=map.keySet();
			if(null != keys)
			{
				for(String key: keys)
				{
					try
					{
					
					MyLocationInfo info = new MyLocationInfo();
					String temp = (String) map.get(key);
					
					JSONObject obj = new JSONObject(temp);
					
					info.setId(obj.getString("id"));
					info.setAddr(obj.getString("addr"));
					info.setName(obj.getString("name"));
					info.setLatitudeE16(obj.getString("latitudeE16"));
					info.setLontitudeE16(obj.getString("lontitudeE16"));
					
					list.add(info);
					
					} catch (JSONException e)
					{
						// A malformed entry is skipped and the remaining entries are still read.
						e.printStackTrace();
					}
				}
			}
			
		}
		
		// The reversal applies to whatever order the map's key set yields, which SharedPreferences
		// does not define.
		Collections.reverse(list);
		
		return list;
	}
	
	public void removeAll()
	{
		Map<String, ?> map = sp.getAll();
		
		Set<String> keys=map.keySet();
					
			for(String key: keys)
			{
				editor.remove(key);
				editor.commit();
			}
	}

}
