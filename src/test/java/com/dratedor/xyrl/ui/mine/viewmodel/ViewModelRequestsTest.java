/*
 * Runs the account, mine and almanac view models' requests against the local backend and checks
 * the LiveData each request fills. setUp routes RxJava's io scheduler to the trampoline so the
 * request work runs on the test thread, and each test then drains the main looper with
 * idleMainLooper before reading a LiveData. tearDown resets the RxJava plugins so the scheduler
 * swap does not carry into later tests. The account tests begin with newAccount, which fetches a
 * union id and saves it with SpUtils before the calls that follow.
 */
package com.dratedor.xyrl.ui.mine.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dratedor.xyrl.ui.almanac.bean.RecommendBean;
import com.dratedor.xyrl.ui.almanac.viewmodel.AlmanacViewModel;
import com.dratedor.xyrl.ui.mine.bean.UnionIdBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.config.util.SpUtils;
import app.stub.backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The view models' requests against the stand-in server, each run to its end before the checks. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelRequestsTest {

    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        // the io part of each request runs on the calling thread; the result still comes through
        // the main looper
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Without the reset the trampoline handler would stay installed for every later test in
        // the same JVM.
        RxJavaPlugins.reset();
    }

    /**
     * Requests an id, drains the main looper so the LiveData holds the answer, then saves and
     * returns the id; the test fails here if no answer arrived.
     */
    private static String newAccount(AccountViewModel vm) {
        vm.fetchUnionId();
        ShadowLooper.idleMainLooper();
        UnionIdBean bean = vm.unionIdLiveData.getValue();
        assertNotNull(bean);
        SpUtils.saveUnionId(bean.getData());
        return bean.getData();
    }

    @Test
    public void fetchUnionIdSavesAFreshId() {
        AccountViewModel vm = new AccountViewModel();
        String first = newAccount(vm);
        // The saved id is read back through the same SpUtils object that stored it.
        assertEquals(first, SpUtils.INSTANCE.getUnionId());
        String second = newAccount(vm);
        // Each fetch is expected to give a different id, and the later save replaces the earlier
        // one.
        assertNotEquals(first, second);
        assertEquals(second, SpUtils.INSTANCE.getUnionId());
    }

    @Test
    public void changeUserPassTakesOnlyTheSentCode() {
        AccountViewModel vm = new AccountViewModel();
        newAccount(vm);
        String phone = "13800000000";
        // The code sent for this phone is read back below, because changeUserPass is only expected
        // to succeed with that exact code.
        vm.sendPhoneCode(phone, "passwd");
        ShadowLooper.idleMainLooper();
        assertEquals(200, vm.sendPhoneLiveData.getValue().getCode());
        String code = BackendServer.sentCode(phone);

        // a failure answer goes to onError, which shows the server's message
        vm.changeUserPass(phone, code.equals("000000") ? "111111" : "000000", "secret");
        ShadowLooper.idleMainLooper();
        // The failed answer never reaches changePassLiveData, so it stays null.
        assertNull(vm.changePassLiveData.getValue());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // With the matching code the change is expected to answer 200.
        vm.changeUserPass(phone, code, "secret");
        ShadowLooper.idleMainLooper();
        assertEquals(200, vm.changePassLiveData.getValue().getCode());

        vm.fetchUserInfo();
        ShadowLooper.idleMainLooper();
        // The fetched info is expected to carry the saved union id and the phone used for the code
        // above.
        assertEquals(SpUtils.INSTANCE.getUnionId(), vm.userInfoLiveData.getValue().getData().getUnionid());
        assertEquals(phone, vm.userInfoLiveData.getValue().getData().getPhone());
    }

    @Test
    public void mineRecommendRoutesByType() {
        MineViewModel vm = new MineViewModel();
        // Type 3 is expected to fill neither LiveData, 20 only the small one, and 30 only the big
        // one.
        vm.loadRecommend("3");
        ShadowLooper.idleMainLooper();
        assertNull(vm.bigRecommendLiveData.getValue());
        assertNull(vm.smallRecommendLiveData.getValue());

        vm.loadRecommend("20");
        ShadowLooper.idleMainLooper();
        assertNull(vm.bigRecommendLiveData.getValue());
        assertEquals("宝宝起名", vm.smallRecommendLiveData.getValue().getData().get(0).getTitle());

        vm.loadRecommend("30");
        ShadowLooper.idleMainLooper();
        // Concatenating the titles checks both their order and that exactly these two are present.
        StringBuilder titles = new StringBuilder();
        for (RecommendBean.DataBean item : vm.bigRecommendLiveData.getValue().getData()) {
            titles.append(item.getTitle());
        }
        assertEquals("虎年运程虎年财运", titles.toString());
    }

    @Test
    public void almanacRecommendRenamesTheYearFortune() {
        AlmanacViewModel vm = new AlmanacViewModel();
        vm.loadRecommend("3");
        ShadowLooper.idleMainLooper();
        // Type 3 is expected to give the first item the title 2022运势 and to keep more than one
        // item.
        RecommendBean bean = vm.recommendData.getValue();
        assertEquals("2022运势", bean.getData().get(0).getTitle());
        assertTrue(bean.getData().size() > 1);
    }
}
