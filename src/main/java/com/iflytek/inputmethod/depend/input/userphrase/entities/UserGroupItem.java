package com.iflytek.inputmethod.depend.input.userphrase.entities;

import java.util.ArrayList;

/**
 * One group of the user's own phrases: the phrases in it, in order. UserGroupFinishListener asks
 * whether a group holds any.
 */
public class UserGroupItem extends ArrayList<String> {
}
