// Stand-in for the app's HTTP helper library (not served): posts the parameters as a JSON object
// through OkHttp and hands the call's response, or its failure, to the callbacks on OkHttp's thread.
package f1.d.a;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class b {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private b() {
    }

    public static void a(String url, Map<String, String> parameters,
                         Function2<? super Call, ? super Response, Unit> onResponse,
                         Function2<? super Call, ? super IOException, Unit> onFailure) {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(new Gson().toJson(parameters), JSON))
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    onResponse.invoke(call, answer);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onFailure.invoke(call, e);
            }
        });
    }
}
