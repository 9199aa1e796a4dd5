/*
 * Lets the user pick one of five wood plates and records the pick in a WishViewModel as index 0 to
 * 4. launcher.start, or the static start, opens the screen with a "special" flag that initData
 * reads. After a pick, navigateBack either opens WishPavilionActivity, when special, or finishes.
 * The back button always just finishes, whatever the flag.
 */
package com.dratedor.xyrl.ui.blessing.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import com.dratedor.xyrl.ui.blessing.viewmodel.WishViewModel;

import app.calendar.ui.databinding.WishWoodsBinding;
import app.config.base.BaseActivity;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class WishWoodsActivity extends BaseActivity {
    /**
     * The DefaultConstructorMarker argument is never read, so null is passed.
     */
    public static final launcher launcher = new launcher(null);
    public WishWoodsBinding binding;
    public final Lazy viewModel;
    /**
     * Defaults to false when the intent has no "special" extra.
     */
    public boolean special;

    /**
     * The first call creates the view model, or fetches it from this activity's store; later calls
     * return the same instance.
     */
    public final WishViewModel getViewModel() {
        return (WishViewModel)viewModel.getValue();
    }

    @Override
    public void initData() {
        special = getIntent().getBooleanExtra("special", false);
    }

    @Override
    public void initView() {
        binding = WishWoodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this);
        binding.woodOne.setOnClickListener(this);
        binding.woodTwo.setOnClickListener(this);
        binding.woodThree.setOnClickListener(this);
        binding.woodFour.setOnClickListener(this);
        binding.woodFive.setOnClickListener(this);
    }

    @Override
    public void releaseResources() {
    }

    // A special entry continues to the wish pavilion, otherwise return to the previous screen
    public final void navigateBack() {
        if (special) {
            // This activity is not finished here, so it stays below the pavilion until something
            // else finishes it, such as WishResultListener after a successful wish.
            this.startActivity(new Intent(this, WishPavilionActivity.class));
        } else {
            this.finish();
        }

    }

    @Override
    public void processClick(View v) {
        if (v == binding.backButton) {
            finish();
        } else {
            if (v == binding.woodOne) {
                getViewModel().select(0);
            } else {
                if (v == binding.woodTwo) {
                    getViewModel().select(1);
                } else {
                    if (v == binding.woodThree) {
                        getViewModel().select(2);
                    } else {
                        if (v == binding.woodFour) {
                            getViewModel().select(3);
                        } else {
                            // Clicks from unlisted views return here, so navigateBack runs only
                            // after one of the five select calls.
                            if (v != binding.woodFive) {
                                return;
                            }
                            getViewModel().select(4);
                        }
                    }
                }
            }

            // Reached only after a wood was selected.
            navigateBack();
        }
    }

    public WishWoodsActivity() {
        // Scoped to this activity's own ViewModelStore, so this WishViewModel is a separate
        // instance from the one WishPlateDetailActivity holds.
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(WishViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    /** The entry point for Kotlin callers, which see launcher as the class. */
    public static void start(Context context, boolean special) {
        launcher.start(context, special);
    }

    public static final class launcher {
        public final void start(Context context, boolean special) {
            // The flag travels as the "special" boolean extra read in initData.
            context.startActivity((new Intent(context, WishWoodsActivity.class)).putExtra("special", special));
        }

        public launcher(DefaultConstructorMarker marker) {
        }

    }

    /**
     * Called lazily by ViewModelLazy to get the activity's default factory.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        @Override
        public Object invoke() {
            return activity.getDefaultViewModelProviderFactory();
        }

        public ViewModelFactoryProvider(ComponentActivity componentAcitivity) {
            super(0);
            this.activity = componentAcitivity;
        }
    }

    /**
     * Called lazily by ViewModelLazy for the store that scopes the view model to this activity.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        @Override
        public Object invoke() {
            ViewModelStore viewModelStore = activity.getViewModelStore();
            return viewModelStore;
        }

        public ViewModelStoreProvider(ComponentActivity componentAcitivity) {
            super(0);
            this.activity = componentAcitivity;
        }
    }
}
