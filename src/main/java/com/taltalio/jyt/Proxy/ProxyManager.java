/*
 * Keeps one process-wide ProxyManager in a lazily loaded holder class and hands out a single
 * IMenuSubject proxy. getMenuSubject builds the proxy on first use from a MenuUtil and every
 * interface MenuUtil implements, with MenuSubjectProxy as the handler. Later calls reuse that
 * proxy, so every jump passes through its validation.
 */
package com.taltalio.jyt.Proxy;

import com.taltalio.jyt.Proxy.MenuProxy.IMenuSubject;
import com.taltalio.jyt.Proxy.MenuProxy.MenuSubjectProxy;
import com.taltalio.jyt.Proxy.MenuProxy.MenuUtil;

import java.lang.reflect.Proxy;

/**
 * @overview 代理类管理对象
 */
public class ProxyManager {
    private ProxyManager(){}
    public static ProxyManager getInstance(){
        return Singleton.instance;
    }
    private IMenuSubject menuSubject;
    private static class Singleton{
        private static ProxyManager instance = new ProxyManager();
    }

    /**
     * 功能说明：获取MenuSubject的代理对象
     * @return IMenuSubject
     */
    public IMenuSubject getMenuSubject(){
        if(menuSubject == null){
            IMenuSubject subject = new MenuUtil();
            menuSubject = (IMenuSubject) Proxy.newProxyInstance(subject.getClass().getClassLoader(),
                    subject.getClass().getInterfaces(),
                    new MenuSubjectProxy(subject));
        }
        return menuSubject;
    }
}
