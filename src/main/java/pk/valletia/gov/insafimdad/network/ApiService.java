/*
 * Declares the Retrofit endpoints, each path relative to the base URL of the Retrofit instance
 * that builds this interface; every method returns a Call that runs only when it is executed or
 * enqueued.
 */
package pk.valletia.gov.insafimdad.network;

import java.util.Map;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.api.response.checkform.CheckFormResponse;
import pk.valletia.gov.insafimdad.api.response.district.DistrictResponse;
import pk.valletia.gov.insafimdad.api.response.login.LoginResponse;
import pk.valletia.gov.insafimdad.api.response.tehsil.TehsilResponse;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService
{
    @GET ("get_tehsils")
    Call<TehsilResponse> getTehsils();

    @GET ("get_districts")
    Call<DistrictResponse> getDistricts();

    @POST ("is-form-enabled")
    Call<CheckFormResponse> checkForm();

    @POST ("search-cnic")
    @FormUrlEncoded
    Call<ServerResponse> searchCnic(@FieldMap Map<String, String> body);


    @POST ("save_form")
    @FormUrlEncoded
    Call<ServerResponse> saveForm(@FieldMap Map<String, String> body);


    @POST ("confirm_app_login")
    @FormUrlEncoded
    Call<LoginResponse> login(@FieldMap Map<String, String> body);


    @POST ("check_app_login")
    @FormUrlEncoded
    Call<ServerResponse> proceed(@FieldMap Map<String, String> body);


    @POST ("edit_form")
    @FormUrlEncoded
    Call<ServerResponse> editForm(@FieldMap Map<String, String> body);
}
