/*
 * Declares the app's HTTP calls in Retrofit's asynchronous style: each method returns void and
 * hands its parsed result, or the failure, to the Callback passed last. Each @Query argument is
 * added to the request URL as a query parameter. postImageUpload instead sends its UploadImage as
 * the request body. The calls cover login, choosing a company, site and period, listing
 * departments and employees, uploading an employee image, and two store lists.
 */
package mellero.monish.employeepictures.Model;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ApiService {
    /**
     * Posts the chosen company code, site code and the key of an AccountingResponse; the reply
     * carries only a message string.
     */
    @POST("/api/SelectDate/SelectDateOk")
    void postCompanyResponse(@Query("pstrCoCode") String pstrCoCode,@Query("pstrSiteCode") String pstrSiteCode, @Query("pintPKId") int pintPKId, Callback<ConnectionStringResponse> response);

    @POST("/api/LogIn/Login")
    void postUserDetail(@Query("pstrUserCode") String pstrUserCode,@Query("pstrPassword") String pstrPassword, @Query("pstrDeviceId") String pstrDeviceId, Callback<LoginResponse> loginResponse);

    @GET("/api/SelectDate/SelectControl")
    void getAccounting(@Query("pstrSiteCode") String pstrSiteCode, Callback<List<AccountingResponse>> response);

    @GET("/api/SelectDate/SelectCompany")
    void getCompanyResponse(Callback<List<CompanyList>> response);

    @GET("/api/SelectDate/SelectSite")
    void getSitesd(@Query("pstrCoCode") String pstrCoCode,Callback<List<SlectedCompanyList>> response);

    @GET("/api/EmployeeImage/GetDepartmentList")
    void getdeptResponse(Callback<List<GetDepartMent>> response);

    @POST("/api/EmployeeImage/UploadEmpImage")
    void postImageUpload(@Body UploadImage uploadImage,Callback<UploadImage> response);

    @GET("/api/EmployeeImage/GetEmployeeList")
    void GetEmployeeList(@Query("pintDeptId") int pintDeptId, Callback<ArrayList<GetEmployeeList>> response);

    @GET("/api/HouseKeepingCheckList/GetStoreList")
    void getGetStoreList(Callback<List<GetStoreList>> response);

    @GET("/api/SafetyCheckList/GetStoreList")
    void getGetSafetyStoreList(Callback<List<GetStoreList>> response);
}
