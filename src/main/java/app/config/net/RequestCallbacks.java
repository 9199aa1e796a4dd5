package app.config.net;

import app.config.bean.ApiResponse;
import app.config.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: a response that says success goes to onSuccess; a failure answer or a
 * network error goes to onError, which by default shows its message.
 */
public abstract class RequestCallbacks<T extends ApiResponse> implements Observer<T> {

    /** Outcome of a request for a caller that only needs its message. */
    public interface RequestListener {
        void onSuccess(String msg);

        void onFailure(String msg);
    }

    public abstract void onSuccess(T t);

    public void onError(String message) {
        ToastUtils.INSTANCE.show(message, 0);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // The answer's own code decides: a delivered response with a non-200 code still ends in
        // onError with the server's msg.
        if (t.isSuccess()) {
            onSuccess(t);
        } else {
            onError(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network and parse failures arrive here; a null message is shown as is.
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
