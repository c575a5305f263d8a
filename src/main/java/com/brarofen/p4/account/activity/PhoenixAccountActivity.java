package com.brarofen.p4.account.activity;

import com.brarofen.account.activities.AccountActivity;

/**
 * The store's sign-in and register screen: the account library's pages in the store's task.
 */
public class PhoenixAccountActivity extends AccountActivity
{
}
