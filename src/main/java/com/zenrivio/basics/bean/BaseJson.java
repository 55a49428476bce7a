package com.zenrivio.basics.bean;

import java.io.Serializable;

/**
 * filename: BaseJson
 * description: Json实体基类
 */

public abstract class BaseJson implements Serializable {

}
