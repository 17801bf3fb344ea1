/*
 * Posts a JSON body to a URL on a background thread and reports the reply to a callback on the
 * main thread, as AsyncTask does. doInBackground writes params, reads the whole body on HTTP 200
 * and packs a result code with the text; onPostExecute maps that code to onSuccess with the body
 * or to onFailure with a message.
 */
package com.meldelin.plugin_core.plugin_update;

import android.os.AsyncTask;

import com.meldelin.core.interfaces.UnionCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestTask extends AsyncTask {
    private final String urlString;
    private final String params;
    private final UnionCallBack callBack;

    /**
     * Codes: 0 with the body on HTTP 200, -1 for any other status, -2 when an exception is thrown.
     */
    class Response{
        int code=0;
        Object data = null;
    }

    public RequestTask(String url, String parm, UnionCallBack callBack){
        this.urlString = url;
        this.params = parm;
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        Response response = new Response();
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // Five-second limits apply to connecting and to each read; a timeout ends in code -2.
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.addRequestProperty("Content-Type", "application/json; charset=utf-8"); // 设置发送数据的格式
            connection.setDoOutput(true); // 设置是否向connection输出，因为这个是post请求，参数要放在请求体中
            connection.setDoInput(true); // 设置是否从connection读入
            connection.setUseCaches(false); // 设置是否使用缓存
            // 获得上传信息的流
            OutputStream os = connection.getOutputStream();
            // getBytes uses the default charset, which is UTF-8 on Android and so matches the
            // header.
            os.write(params.getBytes());
            os.flush();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // 获得读取的内容
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Reads in 1 KB chunks until the end of the stream, keeping the whole body in
                // memory.
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                inputStream.close();
                baos.close();
                // Decoded with the default charset, UTF-8 on Android.
                String result = new String(baos.toByteArray());
                response.code= 0;
                response.data =result;
                return response;
            } else {
                response.code= -1;
            }
        }catch (Exception e){
            response.code= -2;
            e.printStackTrace();
        }
        return  response;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Without a callback the result is dropped.
        if(callBack==null){
            return;
        }
        if(o instanceof Response){
            Response response = (Response) o;
            if(response.code==-2){
                callBack.onFailure("数据异常");
            }else if(response.code==-1){
                callBack.onFailure("网络异常");
            }else if(response.code==0){
                callBack.onSuccess(response.data);
            }
        }
    }
}
