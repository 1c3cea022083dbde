/*
 * Holds the common fields of a server reply as Gson fills them: a numeric code and server code, a
 * message and a success flag. It also has requestCode and throwable, which callers set through
 * their setters to tag a request and carry a failure. Being Serializable, it can be passed between
 * components as a whole object.
 */
package pk.valletia.gov.insafimdad.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.stub.EmptyStub;

import java.io.Serializable;

public class ServerResponse implements Serializable {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    /**
     * Gson reads the JSON key "success" into this field, and both getStatus and isStatus return
     * it.
     */
    @Expose
    @SerializedName("success")
    public boolean status;

    public Throwable throwable;

    public EmptyStub Exception;

    @SerializedName("server_code")
    public int serverCode;

    public int requestCode;

    public int getCode() {
        return code;
    }

    public EmptyStub getException() {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getServerCode() {
        return serverCode;
    }

    public boolean getStatus() {
        return this.status;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setException(EmptyStub exception) {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
