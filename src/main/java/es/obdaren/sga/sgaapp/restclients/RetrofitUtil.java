/*
 * Builds a Retrofit proxy for the interface class given at construction, with myUrl plus
 * myRestBase as base URL; each getClient call creates a new OkHttp client, Gson and Retrofit
 * instance, none of them shared.
 */
package es.obdaren.sga.sgaapp.restclients;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil<T>{
  private String myUrl;
  private Class<T> myClass;
  /**
   * Appended to myUrl; Retrofit rejects a base URL that does not end in "/", so a restBase passed
   * in must end with one, as "restful/" does.
   */
  private String myRestBase;

  public RetrofitUtil(String url, Class<T> myClass) {
    this.myUrl = url;
    this.myClass = myClass;
    this.myRestBase = "restful/";
  }

  public RetrofitUtil(String url, Class<T> myClass, String restBase) {
    this.myUrl = url;
    this.myClass = myClass;
    this.myRestBase = restBase;
  }

  /**
   * Dates in JSON use the pattern dd/MM/yyyy HH:mm:ss, day first and on a 24-hour clock.
   */
  public T getClient() {

    return getClient("dd/MM/yyyy HH:mm:ss");

  }


  public T getClient(String format) {

    OkHttpClient okHttpClient = UnsafeOkHttpClient.getUnsafeOkHttpClient();

    // IDENTITY keeps JSON keys identical to Java field names, so renaming a bean field breaks its
    // mapping to the key.
    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setDateFormat(format).create();

    // Endpoint paths without a leading slash, as in these interfaces, resolve under this base
    // including the rest base.
    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(myUrl + myRestBase)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build();

    return retrofit.create(myClass);
  }
}
