/*
 * Application subclass that adds nothing, so all behaviour comes from BaseApplication.
 */
package com.talviria.qadx.base

class BaseApplicationV2 : BaseApplication()
