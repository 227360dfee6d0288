/*
 * Each public method wraps one server endpoint: it fills a map of form parameters, takes base
 * headers from addHeader, sends both through a new HttpRequestProvider, and handles the raw reply
 * in a DataParse callback. The callback checks the reply, pulls fields out with getSuccessData,
 * maps them to domain types with Gson, and reports to the shared HttpActionHandle under the
 * caller's flag, or calls sendActionError. Shared state lives in static fields: many calls send
 * MSystem.clientID, which requestLogin sets and stores in SystemPreferences. addHeader fills
 * missing device data in AppConfig before a request is built.
 */
package com.zallevia.mobile.requestporvider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallevia.mobile.AppConfig;
import com.zallevia.mobile.MSystem;
import com.zallevia.mobile.domain.Address;
import com.zallevia.mobile.domain.Airport;
import com.zallevia.mobile.domain.CarIndent;
import com.zallevia.mobile.domain.CarIndentData;
import com.zallevia.mobile.domain.CarType;
import com.zallevia.mobile.domain.CityList;
import com.zallevia.mobile.domain.Contact;
import com.zallevia.mobile.domain.Costing;
import com.zallevia.mobile.domain.CostingInfo;
import com.zallevia.mobile.domain.Depts;
import com.zallevia.mobile.domain.History;
import com.zallevia.mobile.domain.IndentData;
import com.zallevia.mobile.domain.IndentNo;
import com.zallevia.mobile.domain.InvoiceMessage;
import com.zallevia.mobile.domain.Journey;
import com.zallevia.mobile.domain.Lzcandroidcity;
import com.zallevia.mobile.domain.Models;
import com.zallevia.mobile.domain.Need;
import com.zallevia.mobile.domain.OrderDetails;
import com.zallevia.mobile.domain.SelectInit;
import com.zallevia.mobile.http.HttpActionHandle;
import com.zallevia.mobile.http.HttpRequestProvider;
import com.zallevia.mobile.http.HttpRequestProvider.DataParse;
import com.zallevia.mobile.http.MyGsonBuilder;
import com.zallevia.mobile.util.LogUtils;
import com.zallevia.mobile.util.SystemPreferences;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestActivityPorvider {
	/**
	 * Receives every success and error callback from all request methods; each result is tagged
	 * with the flag string the caller passed in.
	 */
	private HttpActionHandle actionHandle;
	/**
	 * Used for device queries in initAppInfo and handed to each HttpRequestProvider built here.
	 */
	private Context context;

	/**
	 * Both arguments are kept for the object's whole life and shared by every request it sends.
	 */
	public RequestActivityPorvider(Context context,
			HttpActionHandle actionHandle) {
		this.context = context;
		this.actionHandle = actionHandle;
	}

	/**
	 * Runs before each request and fills missing global state first, so parameter building and the
	 * request see initialized values. It returns a new map on every call, so a caller may add to
	 * it (yzCode adds a Cookie) without affecting other requests.
	 */
	private Map<String, String> addHeader() {
		// An empty clientID, such as after a login reply with no clientID field, makes this call
		// MSystem.restData() again on every later request until a value is set.
		if (MSystem.clientID == null || MSystem.clientID.equals(""))
			MSystem.restData();
		// initAppInfo leaves IMEI as "" when the device id cannot be read, so this check passes
		// again and the lookup is retried on every request.
		if (AppConfig.IMEI == null || AppConfig.IMEI.equals(""))
			initAppInfo();

		Map<String, String> postHeader = new HashMap<String, String>();
		postHeader.put("Content-Type", "application/x-www-form-urlencoded");
		postHeader.put("charset", "UTF-8");
		return postHeader;
	}

	/**
	 * Sets AppConfig.version and AppConfig.IMEI. Neither failure path throws, so after this method
	 * IMEI is never null, at worst "".
	 */
	private void initAppInfo() {
		PackageManager packageManager = context.getPackageManager();
		try {
			// The versionName of the running package. If the package cannot be found, the fixed
			// value "1.0" is used instead.
			AppConfig.version = packageManager.getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			AppConfig.version = "1.0";
		}

		try {
			// getDeviceId can throw, for example a SecurityException when the phone-state
			// permission is not granted. The catch turns any such failure into an empty IMEI.
			TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
			AppConfig.IMEI = mTelephonyManager.getDeviceId();
		} catch (Exception e) {
			AppConfig.IMEI = "";
		}
		// getDeviceId may also return null without throwing, for example on devices without
		// telephony, so null is normalized to "" as well.
		if (AppConfig.IMEI == null)
			AppConfig.IMEI = "";
	}

	/** 登录接口 **/
	public void requestLogin(final String httpFlag, final String uname,
			String password) {
		// Posts mobile and password. On a usable reply it keeps the returned clientID and the
		// login phone, both in memory and in preferences, so later requests and later app starts
		// can send them.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("mobile", uname);
			getParam.put("password", password);
			// Adds the send time in epoch milliseconds; most methods here add this value, but
			// creatOrder reuses the same key for the order time.
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new client is built per request. The same flag goes to the client and to every
		// callback, so the handler can tell which request answered.
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(0, getParam, postHeader,
				AppConfig.mInterface + "lzcUserAndroid!clientLog.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						// For login, an empty body or an empty JSON object counts as failure as
						// well as null. Many other methods treat only null as failure.
						if (result == null || result.equals("")
								|| result.equals("{}")) {
							sendActionError(httpFlag);
						} else {
							try {
								// getSuccessData returns "" when clientID is missing, and that
								// empty string is still stored and reported as success. addHeader
								// then calls MSystem.restData() on the next request.
								MSystem.clientID = getSuccessData(result, "clientID");
								MSystem.PHONE = uname;
								// Persists both values through the SystemPreferences singleton.
								// queryUserInfo later overwrites MSystem.PHONE with the server's
								// mobile field.
								SystemPreferences.getinstance().save(SystemPreferences.CLIENTID, MSystem.clientID);
								SystemPreferences.getinstance().save(SystemPreferences.PHONE, MSystem.PHONE);
								actionHandle.handleActionSuccess(httpFlag);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * The single error path for every request here. It reports the fixed code "100000" and one
	 * fixed message, whether the cause was a null reply or a parse exception.
	 */
	public void sendActionError(String httpFlag) {
		actionHandle.handleActionError(httpFlag,
				"100000", "您的网络不给力呀~");
	}
	
	/**
	 * Returns field feild of the JSON object in result as a string, or "" when the field is
	 * missing or result is not a JSON object. For a nested object or array, org.json's optString
	 * gives its JSON text. For example {"orderList":[{"a":1}]} yields [{"a":1}], which callers
	 * then pass to Gson.
	 */
	public String getSuccessData(String result,String feild){
		String success = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			success = jsonObject.optString(feild, "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Returns the field as an int, or 0 when it is absent or the text is not an object. getInt
	 * also converts numeric strings, so "7" gives 7; a non-numeric value throws JSONException,
	 * which is caught, giving 0.
	 */
	public int getSuccessDataInt(String result,String feild){
		int success = 0;
		try {
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject.has(feild))
			   success = jsonObject.getInt(feild);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}


	/** 取消订单接口(客户) **/
	public void cancelIndent(final String httpFlag,
			final String orderNo, final String cancelMsg) {
		// Cancels a customer order. The parameters are the stored clientID, the order number and
		// the cancel message. The whole reply body, not a sub-field, is mapped to a CarIndent and
		// handed to the handler.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("orderNo", orderNo);
			getParam.put("cancelMsg", cancelMsg);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(0, getParam, postHeader,
				AppConfig.mInterface + "lzcUserAndroid!cancelOrder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						// Only a null reply is an error here. An empty or "{}" body goes on to
						// Gson, and any exception there becomes sendActionError.
						if (result == null) {
							sendActionError(httpFlag);
						} else {
							try {
								Type type = new TypeToken<CarIndent>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								CarIndent carIndent = gson.fromJson(result, type);
								actionHandle.handleActionSuccess(httpFlag,carIndent);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 查询订单接口(客户) **/
	public void requestGetIndent(final String httpFlag, String clientID,
			String orderType) {
		// Queries customer orders of one orderType. The reply's orderList array is mapped to
		// ArrayList<IndentData>. The clientID sent is the stored MSystem.clientID.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("orderType", orderType);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcqueryclientorder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null || result.equals("") || result.equals("{}")) {
							sendActionError(httpFlag);
						} else {
							try {
								Type type = new TypeToken<ArrayList<IndentData>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								// getSuccessData supplies orderList as JSON text. If orderList is
								// missing it supplies "", and what Gson does with that decides
								// whether the handler gets a value or the error path runs.
								ArrayList<IndentData> indentData = gson.fromJson(getSuccessData(result,"orderList"), type);
								actionHandle.handleActionSuccess(httpFlag,indentData);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 提交订单接口(客户) **/
	public void requestSubmitOrder(final String httpFlag, String clientID,
			String takeStoreId, String vcarBrandId,String startTime,
			String endTime, String payType, String totalFee,
			Double noFreeFee, boolean isNofreefee) {
		// Submits an order. The reply's order object is mapped to IndentNo, and its ordercode is
		// logged before the handler is notified.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("takeStoreId", takeStoreId);
			getParam.put("vcarBrandId", vcarBrandId);
			getParam.put("startTime", startTime);
			getParam.put("endTime", endTime);
			getParam.put("payType", payType);
			getParam.put("totalFee", totalFee);
			// The fee is sent only when the flag is set. For example, noFreeFee 50.0 with true
			// sends "50.0" and "true"; with false it sends "0" and "false", whatever noFreeFee
			// holds. A null noFreeFee with true is concatenated as the text "null".
			getParam.put("noFreeFee", isNofreefee ? noFreeFee+"":"0");
			getParam.put("isNoFreeFee", isNofreefee+"");
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcAndroid!AndroidSaveOrder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null || result.equals("")
								|| result.equals("{}")) {
							sendActionError(httpFlag);
						} else {
							try {
								Type type = new TypeToken<IndentNo>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								// A missing or null order field leaves indentNo null. The
								// getOrdercode call below then throws, and the catch routes that
								// to sendActionError.
								IndentNo indentNo = gson.fromJson(getSuccessData(result,"order"), type);
								LogUtils.debug("requestSubmitOrder", indentNo.getOrdercode());
								actionHandle.handleActionSuccess(httpFlag,indentNo);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 查询订单接口 **/
	public void requestGetCarIndent(final String httpFlag, String clientID,
			String orderType) {
		// Same query shape as requestGetIndent, but it calls a different endpoint and maps
		// orderList to ArrayList<CarIndentData>.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("orderType", orderType);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(0, getParam, postHeader,
				AppConfig.mInterface + "lzcUserAndroid!queryOrder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null || result.equals("") || result.equals("{}")) {
							sendActionError(httpFlag);
						} else {
							try {
								Type type = new TypeToken<ArrayList<CarIndentData>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								ArrayList<CarIndentData> carIndentData = gson.fromJson(getSuccessData(result,"orderList"), type);
								actionHandle.handleActionSuccess(httpFlag,carIndentData);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 到达目的地接口 **/
	public void saveArriveTime(final String httpFlag, String workID) {
		// Reports that the current trip reached its destination. The logged-in user's clientID is
		// sent under the driverID key. The handler receives the settleID from the reply's settle
		// object.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("driverID", MSystem.clientID);
			getParam.put("workID", workID);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface
						+ "lzcDriverAndroid!saveArriveTime.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null || result.equals("") || result.equals("{}")) {
							sendActionError(httpFlag);
						} else {
							try {
								// Two-step extraction: the settle object's JSON text is parsed
								// again to read settleID. If settle is absent, the inner parse of
								// "" fails inside getSuccessData, and the handler still gets a
								// success with "".
								actionHandle.handleActionSuccess(httpFlag,getSuccessData(getSuccessData(result,"settle"),"settleID"));
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 到达出发地接口 **/
	public void saveGoTime(final String httpFlag, String workID,
			String settleID, final long endTime) {
		// Sends workID and settleID for the start point. The reply's settle object is mapped to
		// Costing.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("driverID", MSystem.clientID);
			getParam.put("workID", workID);
			getParam.put("settleID", settleID);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0, getParam, postHeader,
				AppConfig.mInterface + "lzcDriverAndroid!saveGoTime.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null || result.equals("") || result.equals("{}")) {
							sendActionError(httpFlag);
						} else {
							try {
								Type type = new TypeToken<Costing>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								Costing costing = gson.fromJson(getSuccessData(result,"settle"), type);
								// endTime is never sent to the server. It is only carried through
								// the callback, so the handler gets it back alongside the Costing.
								actionHandle.handleActionSuccess(httpFlag,endTime,costing);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 完成行程接口 **/
	public void saveDoneOrder(final String httpFlag, String workId,
			String settleID, String driveMeter, String rentPrice) {
		// Completes a trip with driven meters and rent price. The reply's settle object is mapped
		// to CostingInfo for the handler.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("driverID", MSystem.clientID);
			getParam.put("workID", workId);
			getParam.put("settleID", settleID);
			getParam.put("driveMeter", driveMeter);
			getParam.put("rentPrice", rentPrice);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(0, getParam, postHeader,
				AppConfig.mInterface + "lzcDriverAndroid!saveDoneOrder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null || result.equals("") || result.equals("{}")) {
							sendActionError(httpFlag);
						} else {
							try {
								Type type = new TypeToken<CostingInfo>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								CostingInfo costingInfo = gson.fromJson(getSuccessData(result,"settle"), type);
								actionHandle.handleActionSuccess(httpFlag,costingInfo);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/** 支付完成接口信息 **/
	public void saveFinalOrder(final String httpFlag, String workId,
			String settleID, String driveMeter, String roadFee,
			String parkFee, final String type, final String orderType) {
		// Finalizes payment for a trip. type "0" also sends mileage and fee fields, and changes
		// which reply fields the handler receives; orderType only affects the reply handling.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		// put itself does not throw here. An exception comes from calls such as trim on a null
		// argument. It skips the remaining puts, including time, yet the request below is still
		// sent with whatever was added.
		try {
			getParam.put("driverID", MSystem.clientID);
			getParam.put("workID", workId);
			getParam.put("settleID", settleID);
			getParam.put("type", type);
			// The phone comes from preferences, written by requestLogin, rather than from
			// MSystem.PHONE.
			getParam.put("mobile", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
			// Only type "0" sends these three fields. Blank input is sent as "0" and other input
			// is trimmed, so " 12 " becomes "12" and "  " becomes "0".
			if(type.equals("0")){
				getParam.put("driveMeter", driveMeter.trim().equals("")?"0":driveMeter.trim());
				getParam.put("roadFee", roadFee.trim().equals("")?"0":roadFee.trim());
				getParam.put("parkFee", parkFee.trim().equals("")?"0":parkFee.trim());
			}
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface
						+ "lzcDriverAndroid!saveFinalOrder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						// Only null is a failure. A null type or orderType throws inside the try
						// and ends in sendActionError.
						if (result == null) {
							sendActionError(httpFlag);
						} else {
							try {
								// For type "0", the handler gets type, orderType, sumFee and a
								// second fee field. That field is meterFee when orderType is one
								// of the four listed strings and overMeterPrice otherwise. Any
								// other type passes only type.
								if(type.equals("0")){
									if(orderType.equals("包车") ||orderType.equals("即时用车") 
											||orderType.equals("预约用车") ||orderType.equals("现在用车")){
										actionHandle.handleActionSuccess(httpFlag,type,orderType,getSuccessData(result,"sumFee"),getSuccessData(result,"meterFee"));
									}else{
										actionHandle.handleActionSuccess(httpFlag,type,orderType,getSuccessData(result,"sumFee"),getSuccessData(result,"overMeterPrice"));
									}
								}else{
									actionHandle.handleActionSuccess(httpFlag,type);
								}
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
						}
				});
	}
	
	/** 取消行程(司机) **/
	public void cancelOrder(final String httpFlag, String workId,
			String settleID) {
		// Cancels a trip as the driver: clientID goes under driverID, with workID and settleID.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("driverID", MSystem.clientID);
			getParam.put("workID", workId);
			getParam.put("settleID", settleID);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(0, getParam, postHeader,
				AppConfig.mInterface + "lzcDriverAndroid!outTimeOrder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null ) {
							sendActionError(httpFlag);
						} else {
							try {
								// The reply content is not read. Any non-null body, even an error
								// payload, is reported as success.
								actionHandle.handleActionSuccess(httpFlag);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 获取验证码 **/
	public void getCode(final String httpFlag, String phone_editString1) {
		// Requests a verification code for the given phone. The handler receives the reply's
		// sessionID field, which yzCode can later send as a session cookie.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("mobile", phone_editString1);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!findPass.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(httpFlag);
						} else {
							// There is no try here. getSuccessData catches only JSONException, so
							// a non-JSON body still ends as a success with an empty sessionID.
							actionHandle.handleActionSuccess(httpFlag,getSuccessData(result,"sessionID"));
						}
					}
				});
	}
	
	/** 注册接口  **/
	public void registered(final String httpFlag, String mobile, String password) {
		// Registers a new account with mobile and password. Only a null reply fails; the body is
		// not inspected.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("mobile", mobile);
			getParam.put("password", password);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!clientReg.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null ) {
							sendActionError(httpFlag);
						} else {
							try {
								actionHandle.handleActionSuccess(httpFlag);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 获取联系人接口  **/
	public void getLinkers(final String actionName) {
		// Loads the user's saved contacts. The reply's linkers array is mapped to List<Contact>.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			// Reads the phone saved at login. It is sent alongside clientID.
			getParam.put("mobile", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!queryLinkers.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<Contact>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								List<Contact> contactList = gson.fromJson(getSuccessData(result,"linkers"), type);
								actionHandle.handleActionSuccess(actionName,contactList);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 添加联系人接口  **/
	public void saveClientLinker(final String actionName,final String name,final String phone,final String id) {
		// Creates a contact when id is empty and updates the existing one otherwise. The two
		// branches use different endpoints and different parameter names.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		String action = "";
		try {
			// A null id throws here and is caught. The request then goes out with only the time
			// parameter, sent to a URL made from mInterface plus the still-empty action string.
			if(id.equals("")){
				getParam.put("mainmobile", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
				getParam.put("name", name);
				getParam.put("mobile", phone);
				getParam.put("clientID", MSystem.clientID);
				action = "lzcUserAndroid!saveClientLinker.action?";
			}else{//修改联系人
				getParam.put("linkerID", id);
				getParam.put("linkerName", name);
				getParam.put("linkerMobile", phone);
				action = "lzcUserAndroid!updateLinker.action?";
			}
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + action,
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								// The handler gets back the name and phone it passed in, not data
								// from the reply.
								actionHandle.handleActionSuccess(actionName,name,phone);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 获取车型接口  **/
	public void getLzcandroidshowcar(final String actionName,final String cityname,final String useway,final String distance) {
		// Asks for car models by city, use type and distance. Unlike most methods, no time
		// parameter is added.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("cityname", cityname);
			getParam.put("useway", useway);
			getParam.put("distance", distance);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcandroidshowcar.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<Models>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								// This reply is a top-level JSON array, so the whole body is
								// mapped to List<Models> without getSuccessData.
								List<Models> contactList = gson.fromJson(result, type);
								actionHandle.handleActionSuccess(actionName,contactList);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 生成订单接口  **/
	public void creatOrder(final String actionName, OrderDetails orderDetails, String title) {
		// Builds an order from the screen's OrderDetails: model id, start and end city and place,
		// time, contact, message, distance-derived fields and a computed price. The handler gets
		// the reply's orderbill value.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("id", orderDetails.getModels().getId());
			getParam.put("begincity", orderDetails.getFour_left_tv());
			getParam.put("begin", orderDetails.getFour_right_tv());
			getParam.put("finalcity", orderDetails.getFive_left_tv());
			getParam.put("terminal", orderDetails.getFive_right_tv());
			
			// The display text is turned into epoch milliseconds in the device's default time
			// zone. For example, "2000-01-01 08:00:00" becomes that instant's millisecond count,
			// and that value is what "time" carries here.
			SimpleDateFormat df = new SimpleDateFormat(   "yyyy-MM-dd HH:mm:ss");
			String dateString = orderDetails.getTwo_top_tv();
			try{
			  Date date=df.parse(dateString);
			  System.out.println(date.getTime());
			  getParam.put("time", date.getTime()+"");
			}catch(Exception ex){				
			  System.out.println(ex.getMessage());
			  // When the text does not match the pattern, the raw text is sent under "time"
			  // instead of a number.
			  getParam.put("time", dateString+"");
			}
			
			getParam.put("name", orderDetails.getSix_right_tv());
			getParam.put("mobile", orderDetails.getSix_rightphone_tv());
			getParam.put("msg", orderDetails.getSeven_right_tv());
			getParam.put("carmodel", orderDetails.getModels().getType());
			getParam.put("distance",orderDetails.getDistance()+"");
			// comtime is distance/1000×1.5, truncated, with a floor of 5. Distance 2500 gives
			// 3.75, then 3, so "5" is sent; distance 8000 gives 12, so "12" is sent.
			getParam.put("comtime",(int)(orderDetails.getDistance()/1000d*1.5)<=5?"5":(int)(orderDetails.getDistance()/1000d*1.5)+"");
			// A null or empty fee on the model is sent as "0", the same for nightfee and emptyfee.
			getParam.put("nightfee",orderDetails.getModels().getNightfee()==null||orderDetails.getModels().getNightfee().equals("")?"0":orderDetails.getModels().getNightfee()+"");
			getParam.put("emptyfee",orderDetails.getModels().getEmptyfee()==null||orderDetails.getModels().getEmptyfee().equals("")?"0":orderDetails.getModels().getEmptyfee()+"");
			// The price comes from the model's price detail, given distance, minutes and the use
			// type (title), which is also sent as useway.
			getParam.put("price",orderDetails.getModels().getPriceDetail().getPrice(orderDetails.getDistance(),orderDetails.getMinute(),title)+"");

			getParam.put("useway", title);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Prints every parameter to standard output; several methods below repeat this loop.
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcandroidorder.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								// The orderbill value is delivered as a string: "" if absent, or
								// JSON text if it is an object.
								actionHandle.handleActionSuccess(actionName,getSuccessData(result,"orderbill"));
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/**  查询线路  **/
	public void queryLine(final String actionName) {
		// Sends clientID and the saved phone. The handler gets the reply's orderbill field as a
		// string, the same field creatOrder reads.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("mobile", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!queryLine.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								actionHandle.handleActionSuccess(actionName,getSuccessData(result,"orderbill"));
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/**  保存线路  **/
	public void saveLine(final String actionName, String lineTime, String lineNumber) {
		// Saves a line with its time and number for the current client. Any non-null reply counts
		// as success.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("clientID", MSystem.clientID);
			getParam.put("mobile", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
			getParam.put("lineTime", lineTime);
			getParam.put("lineNumber", lineNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!saveClientLine.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								actionHandle.handleActionSuccess(actionName);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/**  查询机场  **/
	public void queryport(final String actionName, String cityName) {
		// Finds airports for a city name. The whole reply body is a JSON array mapped to
		// List<Airport>.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		LogUtils.debug("queryport", "cityName="+cityName);
		try {
			getParam.put("cityname", cityName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcandroidqueryport.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<Airport>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								List<Airport> airportList = gson.fromJson(result, type);
								actionHandle.handleActionSuccess(actionName,airportList);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 获取同城城市接口 **/
	public void getlzcandroidcity(final String actionName,String terminal) {
		// Overload taking a terminal: posts it and maps the top-level array reply to
		// List<Lzcandroidcity>.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("terminal", terminal);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcandroidcity.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<Lzcandroidcity>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								List<Lzcandroidcity> airportList = gson.fromJson(result, type);
								actionHandle.handleActionSuccess(actionName,airportList);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 获取城市列表接口 **/
	public void getlzcandroidcity(final String actionName) {
		// Overload with no input: posts an empty parameter map and reads the reply's citylist
		// array as List<CityList>.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		// The map is empty here, so this loop prints nothing.
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcAndroid!AndroidCitys.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<CityList>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								List<CityList> airportList = gson.fromJson(getSuccessData(result,"citylist"), type);
								actionHandle.handleActionSuccess(actionName,airportList);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/**
	 * Looks up depts for a city, chosen by id or by name. A null cityID throws straight to the
	 * caller, since there is no try around this code.
	 */
	public void qunarCityInfo(final String actionName,String cityID, String cityName) {
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		// With a non-empty cityID, only cityID is sent. With an empty one, the map holds cityName
		// and also an empty cityID, because the unconditional put after the branch runs in both
		// cases.
		if(!cityID.equals(""))
			getParam.put("cityID", cityID);
		else
			getParam.put("cityName", cityName);
		getParam.put("cityID", cityID);
		
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcAndroid!QunarCityInfo.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<Depts>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								List<Depts> depts = gson.fromJson(getSuccessData(result,"depts"), type);
								actionHandle.handleActionSuccess(actionName,depts);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	
	/**
	 * Loads filter options for a store. One reply carries two arrays, types and brands.
	 */
	public void androidInitList(final String actionName, String takeStoreId) {
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		
		getParam.put("takeStoreId", takeStoreId);
		
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcAndroid!AndroidInitList.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<SelectInit>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								// Both arrays use the same List<SelectInit> type and are delivered
								// together, types first and then brands.
								List<SelectInit> selectInit = gson.fromJson(getSuccessData(result,"types"), type);
								List<SelectInit> brandsInit = gson.fromJson(getSuccessData(result,"brands"), type);
								actionHandle.handleActionSuccess(actionName,selectInit,brandsInit);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}
	

	/**
	 * Searches cars available at a store between a start and end time. stringExtra and
	 * stringExtra2 are sent as startTime and endTime. The reply's qtlist is mapped to
	 * List<CarType>.
	 */
	public void androidCarsTime(final String actionName, String stringExtra,
			String stringExtra2, String orderType, String minFee, String maxFee,
			String typeids, String brandids, String takeStoreId) {
		System.out.print("-----------brandids-----1------"+brandids+"\n");
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		getParam.put("takeStoreId", takeStoreId);
		getParam.put("clientID", MSystem.clientID);
		getParam.put("startTime", stringExtra);
		getParam.put("endTime", stringExtra2);
		// Each optional filter is sent only when it is non-empty. For example, minFee "" and
		// maxFee "300" sends maxFee alone. A null filter throws to the caller, since there is no
		// try here.
		if(!orderType.equals("")){
			getParam.put("orderType", orderType);
		}
		if(!minFee.equals("")){
			getParam.put("minFee", minFee);
		}
		if(!maxFee.equals("")){
			getParam.put("maxFee", maxFee);
		}
		if(!typeids.equals("")){
			getParam.put("typeids", typeids);
		}
		if(!brandids.equals("")){
			getParam.put("brandids", brandids);
		}
		System.out.print("-----------brandids-----123------"+brandids+"\n");
		
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcAndroid!AndroidCarsTime.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								Type type = new TypeToken<List<CarType>>(){}.getType();
								Gson gson = new MyGsonBuilder().createGson();
								List<CarType> selectInit = gson.fromJson(getSuccessData(result,"qtlist"), type);
								actionHandle.handleActionSuccess(actionName,selectInit);
							} catch (Exception e) {
								sendActionError(actionName);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * Changes the password, sending oneString as oldpass and twoString as newpass.
	 */
	public void changePwd(final String actionName, String oneString,
			String twoString) {
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		getParam.put("clientID", MSystem.clientID);
		getParam.put("newpass", twoString);
		getParam.put("oldpass", oneString);
		for (Entry<String, String> entry : getParam.entrySet()) {
			// password values are masked in the log output
			System.out.print(entry.getKey()+"="+(entry.getKey().endsWith("pass")?"***":entry.getValue())+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!changePwd.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								// An exception here is only printed: the handler gets neither a
								// success nor an error callback. queryUserInfo, keepUserInfo and
								// the bill, address, linker and needs methods below do the same.
								actionHandle.handleActionSuccess(actionName);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/**
	 * Loads the profile and copies name, sex, mail and mobile into MSystem. It does not deliver
	 * data to the handler; the handler reads MSystem after the success callback.
	 */
	public void queryUserInfo(final String actionName) {
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		getParam.put("clientID", MSystem.clientID);
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!queryUserInfo.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								MSystem.name = getSuccessData(result,"name");
								MSystem.sex = getSuccessData(result,"sex");
								MSystem.mail = getSuccessData(result,"mail");
								MSystem.PHONE = getSuccessData(result,"mobile");
								// Only sex, mail and name are persisted. The mobile value stays in
								// memory only.
								SystemPreferences.getinstance().save(SystemPreferences.SEX, MSystem.sex);
								SystemPreferences.getinstance().save(SystemPreferences.MAIL, MSystem.mail);
								SystemPreferences.getinstance().save(SystemPreferences.NAME, MSystem.name);
								actionHandle.handleActionSuccess(actionName);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	/** 保存个人基本资料 **/
	public void keepUserInfo(final String actionName,String name,String sex,String email) {
		// Saves profile fields. The email argument is sent under the key "email", while
		// queryUserInfo reads the profile's "mail" field.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		getParam.put("clientID", MSystem.clientID);
		getParam.put("name", name);
		getParam.put("sex", sex);
		getParam.put("email", email);
		for (Entry<String, String> entry : getParam.entrySet()) {
			System.out.print(entry.getKey()+"="+entry.getValue()+"\n");
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, actionName);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!keepUserInfo.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(actionName);
						} else {
							try {
								actionHandle.handleActionSuccess(actionName);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}
	
	
	/** 查询历程  **/
	public void registJourney(final String actionName,String clientID) {
		// Queries trip history for the stored clientID.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		getParam.put("clientID", MSystem.clientID);
		HttpRequestProvider clinet = new HttpRequestProvider(context, actionHandle, actionName);
		clinet.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!queryWkpOrder.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						Type type = new TypeToken<Journey>(){}.getType();
						Gson gson = new MyGsonBuilder().createGson();
						// orderList is mapped to a single Journey object, not a list. Its JSON
						// shape must therefore fit the Journey type, or Gson throws and the error
						// path runs.
						Journey journeyList = gson.fromJson(getSuccessData(result,"orderList"), type);
						actionHandle.handleActionSuccess(actionName, journeyList);
					} catch (Exception e) {
						sendActionError(actionName);
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/** 发票信息(保存) **/
	public void requestSaveBillInfo(final String actionName,String clientID,String billHeader,String billType,String billMember,String billPhone,String billCode,String billDetailAddress) {
		// Saves invoice details. Unlike most methods, it sends the clientID argument rather than
		// MSystem.clientID.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("clientID", clientID);
		getParam.put("billHeader", billHeader);
		getParam.put("billType", billType);
		getParam.put("billMember", billMember);
		getParam.put("billPhone", billPhone);
		getParam.put("billCode", billCode);
		getParam.put("billDetailAddress", billDetailAddress);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!saveBillInfo.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						actionHandle.handleActionSuccess(actionName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}
	
	/** 发票信息(查询) **/
	public void registQueryBillInfo(final String actionName,String clientID) {
		// Reads the reply's billList into one InvoiceMessage object. It sends the clientID
		// argument.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("clientID", clientID);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!queryBillInfo.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						Type type = new TypeToken<InvoiceMessage>(){}.getType();
						Gson gson = new MyGsonBuilder().createGson();
						InvoiceMessage billList = gson.fromJson(getSuccessData(result,"billList"), type);
						
						actionHandle.handleActionSuccess(actionName, billList);
					} catch (Exception e) {
						sendActionError(actionName);
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Like requestSaveBillInfo, but it also sends the order number and invoice amount, to a
	 * separate endpoint.
	 */
	public void requestSaveBillDetail(final String actionName,String clientID,String billHeader,String billType,String billMember,String billPhone,String billCode,String billDetailAddress, String orderNo,String billPrice) {
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("clientID", clientID);
		getParam.put("billHeader", billHeader);
		getParam.put("billType", billType);
		getParam.put("billMember", billMember);
		getParam.put("billPhone", billPhone);
		getParam.put("billCode", billCode);
		getParam.put("orderNo", orderNo);             //订单号
		getParam.put("billPrice", billPrice);        //开票金额
		getParam.put("billDetailAddress", billDetailAddress);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!saveBillDetail.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						
						actionHandle.handleActionSuccess(actionName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}
	
	/** 开票明细  **/
	public void requestQueryBillDetail(final String actionName,String clientID) {
		// The reply is a top-level array mapped to List<History>. This method sends
		// MSystem.clientID.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("clientID", MSystem.clientID);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!queryBillDetail.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						Type type = new TypeToken<List<History>>(){}.getType();
						Gson gson = new MyGsonBuilder().createGson();
						List<History> list = gson.fromJson(result, type);
						actionHandle.handleActionSuccess(actionName, list);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/** 查询地址  **/
	public void queryAddress(final String actionName) {
		// The addresses array is mapped to List<Address>. A parse failure gives no callback.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("clientID", MSystem.clientID);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!queryAddress.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						Type type = new TypeToken<List<Address>>(){}.getType();
						Gson gson = new MyGsonBuilder().createGson();
						List<Address> list = gson.fromJson(getSuccessData(result,"addresses"), type);
						actionHandle.handleActionSuccess(actionName, list);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}
	
	/**  添加地址  **/
	public void saveClientAddress(final String actionName, String address,
			String addressid) {
		// An empty addressid creates an address for the current client; any other value updates
		// that address by id and sends no clientID. A null addressid throws to the caller.
		Map<String, String> getParam = new HashMap<String, String>();
		String action = "";
		if(addressid.equals("")){//保存地址
			getParam.put("clientID", MSystem.clientID);
			getParam.put("address", address);
			action = "lzcUserAndroid!saveClientAddress.action?";
		}else{//修改地址
			getParam.put("addressID", addressid);
			getParam.put("address", address);
			action = "lzcUserAndroid!updateAddress.action?";
		}
		
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + action, new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						actionHandle.handleActionSuccess(actionName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/** 删除联系人 **/
	public void delLinker(final String actionName, String linkerID) {
		// Sends only linkerID; any non-null reply is reported as success.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("linkerID", linkerID);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!delLinker.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						actionHandle.handleActionSuccess(actionName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/** 删除地址  **/
	public void delAddress(final String actionName, String addressID) {
		// Sends only addressID; any non-null reply is reported as success.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("addressID", addressID);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!delAddress.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						actionHandle.handleActionSuccess(actionName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/** 保存备注 **/
	public void saveNeeds(final String actionName, String needString) {
		// Saves a note text under msg for the current client.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("msg", needString);
		getParam.put("clientID", MSystem.clientID);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!saveNeeds.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						actionHandle.handleActionSuccess(actionName);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}

	/** 查询默认备注 **/
	public void queryDefaultNeeds(final String actionName) {
		// Reads the needs array into List<Need>.
		Map<String, String> getParam = new HashMap<String, String>();
		getParam.put("clientID", MSystem.clientID);
		Map<String, String> postHeader = addHeader();
		HttpRequestProvider client = new HttpRequestProvider(context, actionHandle, actionName);
		client.request(0, getParam, postHeader, AppConfig.mInterface + "lzcUserAndroid!queryNeeds.action?", new DataParse() {
			
			@Override
			public void onParse(String result) {
				if(result == null){
					sendActionError(actionName);
				}else{
					try {
						Type type = new TypeToken<List<Need>>(){}.getType();
						Gson gson = new MyGsonBuilder().createGson();
						List<Need> list = gson.fromJson(getSuccessData(result,"needs"), type);
						actionHandle.handleActionSuccess(actionName, list);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/** 验证验证码  **/
	public void yzCode(final String httpFlag,final String mobile,final String yzkey,String sessionID) {
		// Checks a verification code for a phone. The session id goes in a Cookie header, so the
		// server can match this check to the session from getCode.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("mobile", mobile);
			getParam.put("yzkey", yzkey);
			// Safe to add here because addHeader returned a fresh map for this call only.
			postHeader.put("Cookie", "JSESSIONID="+sessionID);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!yzCode.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(httpFlag);
						} else {
							actionHandle.handleActionSuccess(httpFlag);
						}
					}
				});
	}
	
	/**  修改密码  **/
	public void changePs(final String httpFlag,final String mobile,final String password) {
		// Resets the password by phone number. It sends no clientID, so it does not depend on a
		// prior login.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		try {
			getParam.put("mobile", mobile);
			getParam.put("newpass", password);
			getParam.put("time", System.currentTimeMillis() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!forgetPwd.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(httpFlag);
						} else {
							try {
								actionHandle.handleActionSuccess(httpFlag);
							} catch (Exception e) {
								sendActionError(httpFlag);
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**  修改手机号  **/
	public void changeMobile(final String httpFlag, final String mobile) {
		// Changes the account's phone number for the stored clientID.
		Map<String, String> getParam = new HashMap<String, String>();
		Map<String, String> postHeader = addHeader();
		getParam.put("clientID", MSystem.clientID);
		getParam.put("mobile", mobile);
		getParam.put("time", System.currentTimeMillis() + "");
		HttpRequestProvider client = new HttpRequestProvider(context,
				actionHandle, httpFlag);
		client.request(
				0,
				getParam,
				postHeader,
				AppConfig.mInterface + "lzcUserAndroid!changeMobile.action?",
				new DataParse() {
					@Override
					public void onParse(String result) {
						if (result == null) {
							sendActionError(httpFlag);
						} else {
							// A non-null reply only notifies the handler. MSystem.PHONE and the
							// saved phone keep their earlier values.
							actionHandle.handleActionSuccess(httpFlag);
						}
					}
				});
	}
}
