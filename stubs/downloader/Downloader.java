// Stand-in for the host app's downloader (downloader): downloads one URL with OkHttp into a
// folder on a worker thread, resuming a partial file when asked. A second task for a URL that is
// still downloading fails at once with error 3 (task exists); a failed request is error 1, a
// failed write error 2.
package downloader;

import com.yy.base.okhttp.GraceUtil;
import com.yy.base.taskexecutor.YYTaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Downloader {
    private static final Set<String> RUNNING = ConcurrentHashMap.newKeySet();

    private final Builder b;

    private Downloader(Builder b) {
        this.b = b;
    }

    public String getUrl() {
        return b.url;
    }

    public void start() {
        if (!RUNNING.add(b.url)) {
            b.callback.onError(this, 3, "task exists: " + b.url);
            return;
        }
        YYTaskExecutor.execute(this::run);
    }

    private void run() {
        File file = new File(b.dir, b.fileName);
        try {
            b.callback.onStart(this);
            file.getParentFile().mkdirs();
            long have = b.resume && file.exists() ? file.length() : 0;
            Request.Builder request = new Request.Builder().url(b.url);
            if (have > 0) {
                request.header("Range", "bytes=" + have + "-");
            }
            try (Response response = GraceUtil.getOkHttpClient().newCall(request.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    fail(1, "http " + response.code());
                    return;
                }
                boolean append = response.code() == 206;
                long done = append ? have : 0;
                long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        b.callback.onProgressChange(this, total, done);
                    }
                }
            }
            RUNNING.remove(b.url);
            b.callback.onComplete(this);
        } catch (java.io.IOException e) {
            fail(e instanceof java.io.FileNotFoundException ? 2 : 1, String.valueOf(e.getMessage()));
        }
    }

    private void fail(int type, String info) {
        RUNNING.remove(b.url);
        b.callback.onError(this, type, info);
    }

    public static class Builder {
        final String url;
        final String dir;
        final String fileName;
        boolean resume;
        int group;
        String maxConcurrency;
        IDownloadCallback callback;

        public Builder(String url, String dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }

        public Builder setSupportContinueTransfer(boolean resume) {
            this.resume = resume;
            return this;
        }

        public Builder setTaskGroup(int group) {
            this.group = group;
            return this;
        }

        public Builder setTaskMaxConcurrency(String max) {
            this.maxConcurrency = max;
            return this;
        }

        public Builder setCallBack(IDownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Downloader build() {
            return new Downloader(this);
        }
    }
}
