/*
 * Fills the database with tutorial content chosen by the running app's package name.
 * seedForPackage picks one seeder, and each seeder calls insertFramework once per section with a
 * rising weight, a display name and an asset path. insertFramework stores a Framework row, reads
 * the JSON asset through readAsset, tags every parsed Link with the new row's id and timestamps,
 * and stores the links.
 */
package com.zenrivio.common.util;

import com.alibaba.fastjson.JSON;
import com.core.lib.base.BaseApplication;
import com.zenrivio.TutorialApplication;
import com.zenrivio.bean.resp.Framework;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.db.DbManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

public class FrameworkSeeder {

    /**
     * Loads a file from the application's assets as one string, appending lines with no separator,
     * so tokens split only by a line break run together. On IOException it prints the stack trace
     * and returns whatever was read so far, which is empty if the open itself failed.
     */
    private static String readAsset(String fileName) {
        StringBuilder buf=new StringBuilder();

        try {
            InputStream json= BaseApplication.getInstance().getAssets().open(fileName);
            BufferedReader in=new BufferedReader(new InputStreamReader(json));
            String str;

            while ((str=in.readLine()) != null) {
                buf.append(str);
            }
            // Closing the reader closes the asset stream too.
            in.close();

        }catch (IOException e) {
            e.printStackTrace();
        }

        return buf.toString();
    }


    /**
     * Dispatches on the exact package name; a name not in the list matches no case and seeds
     * nothing. Several seeders name the same asset path, such as base.json, but only the seeder
     * matching the package reads it.
     */
    public static final void seedForPackage() {
        switch (TutorialApplication.getInstance().getPackageName())
        {
            case "com.study.python"://python
            {
                seedPython();
            }
            break;
            case "com.study.rn"://reactnative
            {
                seedReactNative();
            }
            break;
            case "com.study.php"://Php
            {
                seedPhp();
            }
            break;
            case "com.study.golang"://Golang
            {
                seedGolang();
            }
            break;
            case "com.study.currency"://Currency
            {
                seedCurrency();
            }
            break;
            case "com.learn.android.study"://android
            {
                seedAndroid();
            }
            break;
            case "com.learn.cadd.study"://cadd
            {
                seedC();
            }
            break;
            case "com.learn.docker.study"://docker
            {
                seedDocker();
            }
            break;
            case "com.learn.html.study"://html
            {
                seedHtml();
            }
            break;
            case "com.learn.ios.study"://ios
            {
                seedIos();
            }
            break;
            case "com.learn.java.study"://java
            {
                seedJava();
            }
            break;
            case "com.learn.net.study"://net
            {
                seedCSharp();
            }
            break;
            case "com.learn.ruby.study"://ruby
            {
                seedRuby();
            }
            break;
        }
    }

    /**
     * The framework must be inserted first, because its returned id is what ties each parsed Link
     * to it; weight is stored as given, and the seeders pass 1, 2, 3 and so on in call order.
     */
    private static void insertFramework(int weight, String name ,String file) {
        Framework framework = new Framework();

        framework.setWeight(weight);
        framework.setName(name);
        framework.setCreateAt(new Date());
        framework.setUpdateAt(new Date());

        // add framework to database
        long frameworkId = DbManager.getInstance().insertFramework(framework);

        // get article
        List<Link> links = JSON.parseArray(readAsset(file), Link.class);

        // Every link from this asset gets the same framework id and fresh timestamps before the
        // batch insert, so a file with 20 entries yields 20 links under one framework.
        for (Link link : links) {
            link.setFramewordId(frameworkId);
            link.setCreateAt(new Date());
            link.setUpdateAt(new Date());
        }
        // All links go to the database in one insertLinks call after the loop, not one at a time.
        DbManager.getInstance().insertLinks(links);
    }

    public static final void seedRuby() {
        insertFramework(1,"Ruby基础","base.json");
        insertFramework(2,"Rails","rails.json");
    }

    public static final void seedCSharp() {
        insertFramework(1,"C#基础","csharp.json");
        insertFramework(2,"MVC","mvc.json");
        insertFramework(3,"WebAPI","webapi.json");
        insertFramework(4,"Entity Framework","entity.json");
        insertFramework(5,"Asp.Net Core","ASPNET-CORE.json");
        insertFramework(6,"Linq","Linq.json");
        insertFramework(7,".Net连接MongoDB","CsharpMongo.json");
        insertFramework(8,"Autofac","autofac.json");
        insertFramework(9,"Dapper","Dapper.json");
    }

    public static final void seedJava() {
        insertFramework(1,"Jave基础","base.json");
        insertFramework(2,"Servlet","servlet.json");
        insertFramework(3,"Jsp","jsp.json");
        insertFramework(4,"Struts","struts.json");
        insertFramework(5,"Hibernate","hibernate.json");
        insertFramework(6,"Spring","spring.json");
        insertFramework(7,"SpringBoot基础","SpringBoot.json");
        insertFramework(8,"SpringBoot进阶","springboot2.json");
    }

    public static final void seedIos() {
        insertFramework(1,"Objective-c 教程","oc.json");
        insertFramework(2,"Swift 教程","swift.json");
        insertFramework(3,"iOS","ios.json");
    }

    /**
     * Asset paths may include folders below the assets root, here 前端/ and notejs/, and each path
     * is passed to the asset manager exactly as written.
     */
    public static final void seedHtml() {
        insertFramework(1,"Html基础","前端/html.json");
        insertFramework(2,"Js基础","前端/js.json");
        insertFramework(3,"Bootstrap","前端/bootstrap.json");
        insertFramework(4,"Note.Js基础","notejs/notejs.json");
    }

    public static final void seedDocker() {
        insertFramework(1,"Docker基础","Dockerbase.json");
        insertFramework(2,"Docker进阶","Docker.json");
        insertFramework(3,"Git教程","git/git.json");
    }

    public static final void seedC() {
        insertFramework(1,"C基础","c/base.json");
        insertFramework(2,"C标准库","c/standard.json");
        insertFramework(3,"C++基础","cadd/base.json");
    }

    /**
     * Android has a single section with weight 1, read from base.json.
     */
    public static final void seedAndroid() {
        insertFramework(1,"Android基础","base.json");
    }

    public static final void seedCurrency() {
        insertFramework(1,"区块链","currency/summary.json");
        insertFramework(2,"精通比特币","currency/精通比特币.json");
        insertFramework(3,"Node.js开发加密货币","currency/Node.js开发加密货币.json");
    }

    public static final void seedGolang() {
        insertFramework(1,"Golang入门","golang/base/base.json");
        insertFramework(2,"Beego","golang/beego/beego.json");
        insertFramework(3,"Revel","golang/revel/revel.json");
        insertFramework(4,"Martini基础一","golang/martini/martini1.json");
        insertFramework(5,"Martini基础二","golang/martini/martini2.json");
    }

    /**
     * Twelve sections with weights 1 to 12; the ThinkPhp entries use asset names with non-ASCII
     * characters, which are opened the same way as any other path.
     */
    public static final void seedPhp() {
        insertFramework(1,"Php基础","php/base.json");
        insertFramework(2,"ThinkPhp3.2.3快速入门","php/3.2.3快速入门.json");
        insertFramework(3,"ThinkPhp3.2.3完全开发手册","php/3.2.3完全开发手册.json");
        insertFramework(4,"ThinkPhp5快速入门","php/5快速入门.json");
        insertFramework(5,"ThinkPhp5完全开发手册","php/5完全开发手册.json");
        insertFramework(6,"Yii","php/yii.json");
        insertFramework(7,"Laravel","php/laravel.json");
        insertFramework(8,"ZendFramework","php/zendframework.json");
        insertFramework(9,"CakePhp","php/cakephp.json");
        insertFramework(10,"CodeIgniter","php/codeIgniter.json");
        insertFramework(11,"Symfony1","php/symfony1.json");
        insertFramework(12,"Symfony2","php/symfony2.json");
    }

    public static final void seedReactNative() {
        insertFramework(1,"入门基础","rn/1.json");
        insertFramework(2,"进阶指南","rn/2.json");
        insertFramework(3,"社区资源","rn/3.json");
        insertFramework(4,"使用指南(iOS)","rn/4.json");
        insertFramework(5,"使用指南(Android)","rn/5.json");
        insertFramework(6,"组件","rn/6.json");
        insertFramework(7,"API","rn/7.json");
    }

    /**
     * Python sections come from nested folders under python/, with weights 1 to 8 following the
     * order of the calls.
     */
    public static final void seedPython() {
        insertFramework(1,"Python2.7","python/cn/python2.7.json");
        insertFramework(2,"Python3.0","python/cn/python3.0.json");
        insertFramework(3,"爬虫入门","python/crawler/crawler.json");
        insertFramework(4,"Django","python/django/django2.0.json");
        insertFramework(5,"Flask","python/flask/flask.json");
        insertFramework(6,"Tornado基础","python/tornado/tornado_introduction.json");
        insertFramework(7,"Tornado提升","python/tornado/tornado_senior.json");
        insertFramework(8,"Bs4","python/bs4/bs4.json");
    }
}
