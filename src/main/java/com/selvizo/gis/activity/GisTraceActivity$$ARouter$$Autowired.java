/*
 * Copies the launch Intent's extras into a GisTraceActivity's fields when ARouter injects it. A
 * missing int or boolean extra keeps the field's current value, while a missing string or bean
 * leaves null.
 */
package com.selvizo.gis.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvizo.common.model.response.GisAroundItemBean;

public class GisTraceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GisTraceActivity substitute = (GisTraceActivity)target;
    substitute.createType = substitute.getIntent().getIntExtra("createType", substitute.createType);
    // The bean must arrive as a Serializable extra, and the cast assumes it is a
    // GisAroundItemBean.
    substitute.itemBean = (GisAroundItemBean) substitute.getIntent().getSerializableExtra("itemBean");
    substitute.woid = substitute.getIntent().getStringExtra("woid");
    substitute.modifyFlag = substitute.getIntent().getBooleanExtra("modifyFlag", substitute.modifyFlag);
    substitute.isKanwu = substitute.getIntent().getBooleanExtra("isKanwu", substitute.isKanwu);
    substitute.kwOrderId = substitute.getIntent().getStringExtra("kwOrderId");
  }
}
