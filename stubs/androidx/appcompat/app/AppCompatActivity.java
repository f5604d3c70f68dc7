// Stand-in for androidx.appcompat's AppCompatActivity: a framework Activity that is a LifecycleOwner and offers registerForActivityResult.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends Activity implements LifecycleOwner {

    // Request codes handed to the framework for registered launchers: FIRST_REQUEST_CODE + index.
    public static final int FIRST_REQUEST_CODE = 0x10000;

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final List<Registration<?, ?>> registrations = new ArrayList<>();

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.moveTo(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.moveTo(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.moveTo(3);
    }

    @Override
    protected void onPause() {
        lifecycle.moveTo(2);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.moveTo(1);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.moveTo(-1);
        super.onDestroy();
    }

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
                                                                      ActivityResultCallback<O> callback) {
        // Codes run in registration order from FIRST_REQUEST_CODE, and registering after start is
        // never refused, unlike the library, which draws random codes and throws once the
        // lifecycle is started.
        Registration<I, O> registration = new Registration<>(FIRST_REQUEST_CODE + registrations.size(), contract, callback);
        registrations.add(registration);
        return registration;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = find(requestCode);
        if (registration != null) {
            registration.deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Registration<?, ?> registration = find(requestCode);
        if (registration != null) {
            Intent data = new Intent()
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
            registration.deliver(RESULT_OK, data);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Registration<?, ?> find(int requestCode) {
        int index = requestCode - FIRST_REQUEST_CODE;
        if (index < 0 || index >= registrations.size()) {
            return null;
        }
        Registration<?, ?> registration = registrations.get(index);
        return registration.registered ? registration : null;
    }

    // One registered launcher: launching starts the framework request, results come back through deliver().
    private final class Registration<I, O> extends ActivityResultLauncher<I> {
        final int requestCode;
        final ActivityResultContract<I, O> contract;
        final ActivityResultCallback<O> callback;
        boolean registered = true;

        Registration(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void launch(I input) {
            if (!registered) {
                throw new IllegalStateException("Launcher has been unregistered");
            }
            final ActivityResultContract.SynchronousResult<O> sync = contract.getSynchronousResult(AppCompatActivity.this, input);
            if (sync != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onActivityResult(sync.getValue()));
                return;
            }
            Intent intent = contract.createIntent(AppCompatActivity.this, input);
            String action = intent.getAction();
            if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(action)) {
                String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
                requestPermissions(permissions == null ? new String[0] : permissions, requestCode);
            } else if (input instanceof IntentSenderRequest) {
                IntentSenderRequest request = (IntentSenderRequest) input;
                try {
                    startIntentSenderForResult(request.getIntentSender(), requestCode, request.getFillInIntent(),
                            request.getFlagsMask(), request.getFlagsValues(), 0);
                } catch (IntentSender.SendIntentException e) {
                    // The library puts the SendIntentException into the cancelled result's data;
                    // here the data is null.
                    new Handler(Looper.getMainLooper()).post(() -> deliver(RESULT_CANCELED, null));
                }
            } else {
                startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void unregister() {
            registered = false;
        }

        /**
         * Results are delivered at once whatever the lifecycle state, unlike the library, which
         * holds a result until the activity is started again.
         */
        void deliver(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }
    }
}
