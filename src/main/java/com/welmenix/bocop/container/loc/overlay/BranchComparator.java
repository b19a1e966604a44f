/*
 * Orders branches by type alone so that type-2 entries sort after every other type; BranchOverlay
 * uses it before adding map items.
 */
package com.welmenix.bocop.container.loc.overlay;

import com.welmenix.bocop.base.baidu.bean.BranchInfo;

import java.util.Comparator;

/**
 * 网点类型比较器
 */
class BranchComparator implements Comparator
{
    final BranchOverlay owner;

    BranchComparator(BranchOverlay owner)
    {
        this.owner = owner;
    }

    @Override
    public int compare(Object object, Object object2)
    {
        return compareBranches((BranchInfo) object, (BranchInfo) object2);
    }

    public int compareBranches(BranchInfo branch1, BranchInfo branch2)
    {
        int ret = 0;

        // Returns 1 when only the first is type 2, -1 when only the second is, else 0; because
        // Collections.sort is stable, types [2,1,3,2] become [1,3,2,2] with non-2 entries in their
        // original order.
        if (branch1.getType() == 2
                && branch2.getType() != 2)
        {
            // 必须网点在最上面
            ret = 1;
        } else if (branch1.getType() != 2
                && branch2.getType() == 2)
        {
            ret = -1;
        }
        return ret;
    }
}
