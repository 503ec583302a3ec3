/*
 * A presenter built on the launch screen's MainView, which it keeps.
 */
package com.lorvevan.im.service

class MainPresenter(private val view: MainContract.MainView)
