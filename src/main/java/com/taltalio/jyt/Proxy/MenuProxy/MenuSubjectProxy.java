/*
 * Defers each call on the proxied IMenuSubject until SingleCall's validators have run. invoke
 * stores the method and arguments, then registers this object as the action together with a
 * LoginValid and a SigninVerifyTypeValid, and call later replays the stored method on the wrapped
 * subject. The stored method and arguments are shared fields, so each invoke overwrites whatever
 * an earlier invoke left for call to replay.
 */
package com.taltalio.jyt.Proxy.MenuProxy;

import android.app.Activity;
import android.os.Bundle;

import com.taltalio.jyt.action.Action;
import com.taltalio.jyt.action.SingleCall;
import com.taltalio.jyt.action.valid.LoginValid;
import com.taltalio.jyt.action.valid.SigninVerifyTypeValid;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * @overview 菜单跳转的代理类
 */

public class MenuSubjectProxy implements InvocationHandler,Action {
    private IMenuSubject menuSubject;
    private Method mCurrentMethod;
    private Object[] mCurrentArgs;

    public MenuSubjectProxy(IMenuSubject subject){
        this.menuSubject = subject;
    }
    /**
     * 功能说明：记录调用的方法和参数，校验通过后再执行
     * @param args args里面的第一个参数必须是Activity,否则不做任何处理
     * @return Object
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object context = args[0];
        mCurrentMethod = method;
        mCurrentArgs = args;
        // A non-Activity first argument, such as a plain Context passed to pushJump, makes the
        // call a silent no-op.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            SingleCall.getInstance().addAction(this)
                    .addValid(new LoginValid(activity))
                    .addValid(new SigninVerifyTypeValid(activity))
                    .doCall();
        }
        return null;
    }

    /**
     * 功能说明：校验通过后会执行Action里的call方法
     * @param paramBundle 校验参数
     */
    @Override
    public void call(Bundle paramBundle) {
        if(menuSubject != null & mCurrentMethod != null){
            try {
                // Exceptions from the target arrive wrapped in InvocationTargetException, so
                // runtime errors that MenuUtil rethrows end here and are only printed.
                mCurrentMethod.invoke(menuSubject,mCurrentArgs);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
