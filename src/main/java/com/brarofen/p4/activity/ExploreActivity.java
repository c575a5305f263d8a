package com.brarofen.p4.activity;

public class ExploreActivity extends BaseActivity
{

}
