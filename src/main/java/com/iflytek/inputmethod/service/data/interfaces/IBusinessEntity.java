package com.iflytek.inputmethod.service.data.interfaces;

/**
 * A business record handed to a data module through AbsDataImpl.handleBusinessEntity.
 */
public interface IBusinessEntity {
}
